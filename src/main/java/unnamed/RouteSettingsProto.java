/*
 * Message type with title_ and summary_ strings and a shared DEFAULT_INSTANCE that the static
 * block creates and passes to d.
 */
package unnamed;

public final class RouteSettingsProto extends gk4 {
    private static final RouteSettingsProto DEFAULT_INSTANCE;
    private int bitField0;
    private String title_ = "";
    private String summary_ = "";

    @Override
    public final Object i(int intParam, gk4 protobufListBuilder) {
        // The code minus 1 picks the result: 0 gives byte 1, 2 an el4, 3 a new instance, 4 an md4,
        // 5 the default instance, and everything else null.
        switch (intParam - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                RouteSettingsProto routeSettingsProto = DEFAULT_INSTANCE;
                return new el4(routeSettingsProto, "", objArr);
            case 3:
                return new RouteSettingsProto();
            case 4:
                return new md4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RouteSettingsProto routeSettingsProto = new RouteSettingsProto();
        DEFAULT_INSTANCE = routeSettingsProto;
        d(RouteSettingsProto.class, routeSettingsProto);
    }
}
