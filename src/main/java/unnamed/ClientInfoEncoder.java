/*
 * Writes a client-info value into an encoding context as two named fields: a fixed client type of
 * ANDROID_FIREBASE and the Android info object taken from the holder.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements PairAction {
   public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
   public static final FieldName CLIENT_TYPE = FieldName.of("clientType");
   public static final FieldName ANDROID_CLIENT_INFO = FieldName.of("androidClientInfo");

   @Override
   public final void encode(Object value, Object target) throws IOException {
      ClientInfo info = (ClientInfo)value;
      Callback4 context = (Callback4)target;
      ((ClientInfoHolder)info).getClass();
      // The client type is constant, and nothing in the input value selects it.
      ClientType type = ClientType.ANDROID_FIREBASE;
      context.add(CLIENT_TYPE, type);
      AndroidInfo androidInfo = ((ClientInfoHolder)info).androidInfo;
      context.add(ClientInfoEncoder.ANDROID_CLIENT_INFO, androidInfo);
   }
}
