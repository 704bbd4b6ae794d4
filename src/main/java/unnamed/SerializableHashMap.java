/*
 * Turns the map from toMap into a Base64 string of Java serialization in toString, and decodeMap
 * turns such a string back into a HashMap. version is always 1, so toString always takes the
 * serializing branch.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableHashMap {
    public final int version;

    public SerializableHashMap() {
        version = 1;
    }

    public abstract HashMap toMap();

    public static HashMap decodeMap(String mapStr) {
        try {
            // A null or empty string returns null, as does any I/O or missing-class failure while
            // the object is read.
            if (!TextUtils.isEmpty(mapStr)) {
                ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(mapStr.getBytes(),
                        0));
                ObjectInputStream ois = new ObjectInputStream(bais);
                return (HashMap) ois.readObject();
            }
            return null;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        int i = version;
        switch (i) {
            case 1:
                String str = null;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(toMap());
                    oos.close();
                    // Flag 0 is Base64.DEFAULT, the same flag decodeMap uses. An IOException
                    // leaves str null, so toString then returns null.
                    str = Base64.encodeToString(baos.toByteArray(), 0);
                } catch (IOException e) {
                }
                return str;
            default:
                return super.toString();
        }
    }
}
