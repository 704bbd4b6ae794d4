/*
 * Holds fixed lookup tables from enum constants or pattern names to integer codes. They are filled
 * once when the class initializes and shared through public static fields.
 */
package unnamed;

import java.util.EnumMap;

public abstract class EntityTables {

    /**
     * This table is filled before the static block. Codes run from 0 to 6, YEAR down to SECOND, so
     * larger codes go with finer units. EnumMap.get returns null for a unit not put here.
     */
    public static final EnumMap<DateUnit, Integer> TIME_UNITS = new EnumMap<>(DateUnit.class);
    public static final ImmutableMapLookup PATTERN_TYPES;
    public static final EnumMap<CardBrand, Integer> CARD_BRANDS;
    public static final EnumMap<ShippingCarrier, Integer> SHIPPING_CARRIERS;
    static {
        TIME_UNITS.put(DateUnit.YEAR, 0);
        TIME_UNITS.put(DateUnit.MONTH, 1);
        TIME_UNITS.put(DateUnit.WEEK, 2);
        TIME_UNITS.put(DateUnit.DAY, 3);
        TIME_UNITS.put(DateUnit.HOUR, 4);
        TIME_UNITS.put(DateUnit.MINUTE, 5);
        TIME_UNITS.put(DateUnit.SECOND, 6);

        // Names do not have unique codes: date and datetime both map to 2, so the table cannot be
        // inverted back to a single name.
        LookupBuilder builder = new LookupBuilder(4);
        builder.put("address", 1);
        builder.put("date", 2);
        builder.put("datetime", 2);
        builder.put("email", 3);
        builder.put("flight", 4);
        builder.put("iban", 5);
        builder.put("", 6);
        builder.put("payment_card", 7);
        builder.put("phone", 8);
        builder.put("tracking_number", 9);
        builder.put("url", 10);
        builder.put("money", 11);
        PATTERN_TYPES = builder.build(true);

        // Brands get 1 to 11 in alphabetical order, starting at 1 unlike TIME_UNITS.
        CARD_BRANDS = new EnumMap<>(CardBrand.class);
        CARD_BRANDS.put(CardBrand.AMEX, 1);
        CARD_BRANDS.put(CardBrand.DINERS_CLUB, 2);
        CARD_BRANDS.put(CardBrand.DISCOVER, 3);
        CARD_BRANDS.put(CardBrand.INTER_PAYMENT, 4);
        CARD_BRANDS.put(CardBrand.JCB, 5);
        CARD_BRANDS.put(CardBrand.MAESTRO, 6);
        CARD_BRANDS.put(CardBrand.MASTERCARD, 7);
        CARD_BRANDS.put(CardBrand.MIR, 8);
        CARD_BRANDS.put(CardBrand.TROY, 9);
        CARD_BRANDS.put(CardBrand.UNIONPAY, 10);
        CARD_BRANDS.put(CardBrand.VISA, 11);

        // Carriers also take 1 to 11, following this listing rather than alphabetical order.
        SHIPPING_CARRIERS = new EnumMap<>(ShippingCarrier.class);
        SHIPPING_CARRIERS.put(ShippingCarrier.FEDEX, 1);
        SHIPPING_CARRIERS.put(ShippingCarrier.UPS, 2);
        SHIPPING_CARRIERS.put(ShippingCarrier.DHL, 3);
        SHIPPING_CARRIERS.put(ShippingCarrier.USPS, 4);
        SHIPPING_CARRIERS.put(ShippingCarrier.ONTRAC, 5);
        SHIPPING_CARRIERS.put(ShippingCarrier.LASERSHIP, 6);
        SHIPPING_CARRIERS.put(ShippingCarrier.ISRAEL_POST, 7);
        SHIPPING_CARRIERS.put(ShippingCarrier.SWISS_POST, 8);
        SHIPPING_CARRIERS.put(ShippingCarrier.MSC, 9);
        SHIPPING_CARRIERS.put(ShippingCarrier.AMAZON, 10);
        SHIPPING_CARRIERS.put(ShippingCarrier.I_PARCEL, 11);
    }
}
