/*
 * Models a country list reply: a success flag plus a list of Data entries, each holding two codes,
 * an id, a support flag and a plain and a localized name. Both classes implement Serializable, so
 * a Country and its entries can go through Java serialization together.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {

    private List<Data> data;
    private boolean success;

    public Country() {
    }

    public List<Data> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Must stay Serializable: serializing a Country walks into each element of data, and a
     * non-serializable element makes writeObject throw NotSerializableException.
     */
    public static class Data implements Serializable {
        /**
         * Returns only the localized name, so anything that displays an entry through toString
         * shows that text; it is empty until setNameLocalized runs, and null if set to null.
         */
        @Override
        public String toString() {
            return nameLocalized;
        }

        private String code;
        private String code3;
        private int id;
        private boolean is_supported;
        private String name;
        private String nameLocalized = "";

        public Data() {
        }

        public String getCode() {
            return code;
        }

        public String getCode3() {
            return code3;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameLocalized() {
            return nameLocalized;
        }

        public boolean is_supported() {
            return is_supported;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCode3(String code3) {
            this.code3 = code3;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_supported(boolean is_supported) {
            this.is_supported = is_supported;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameLocalized(String nameLocalized) {
            this.nameLocalized = nameLocalized;
        }
    }
}
