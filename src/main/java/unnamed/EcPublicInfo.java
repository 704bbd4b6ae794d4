/*
 * Immutable holder of an elliptic-curve public key's curve parameters, point, encoding and Integer
 * id, returned through the ValueSource getters.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EcPublicInfo extends ValueSource {
    public final CurveParamsImpl curveParams;
    /**
     * The point is stored but has no getter in this class.
     */
    public final ECPoint publicPoint;
    public final KeyTypeUrl encoding;
    public final Integer id;

    public EcPublicInfo(CurveParamsImpl curveParamsImpl, ECPoint eCPoint, KeyTypeUrl keyTypeUrl, Integer num) {
        this.curveParams = curveParamsImpl;
        this.publicPoint = eCPoint;
        this.encoding = keyTypeUrl;
        this.id = num;
    }

    @Override
    public final CurveParams getCurveParams() {
        return this.curveParams;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final KeyTypeUrl getEncoding() {
        return this.encoding;
    }
}
