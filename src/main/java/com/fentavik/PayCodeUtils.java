/*
 * Maps the string product ids used in purchase requests to a store product code, a price and a
 * numeric tag. all_pay_idx turns an id into an index into the parallel arrays, so entry i of each
 * array describes the same product. all_pay_tag gives a separate number, which for every id is
 * that index plus one. A lazily created singleton exposes the lookups.
 */
package com.fentavik;

import java.util.HashMap;

public class PayCodeUtils {

    private static PayCodeUtils instance = null;

    /**
     * All four arrays hold 20 entries in the same order; adding a product means appending to each
     * array and mapping its id in both maps.
     */
    public static String[] productName = {"20,000 coins",
            "52,000 coins",
            "125,000 coins",
            "250,000 coins",
            "400,000 coins",
            "700,000 coins",
            "990,000 coins",
            "Limited Edition Clothing",
            "1 prize draws Buy Prize Draw",
            "5 prize draws value pack",
            "4 background setting pack",
            "Instantly receive 100 costumes",
            "Strawberry Macaroons set",
            "Nara Sakuraman set",
            "Fiery Splendor set",
            "Punk set",
            "Playful Dancer",
            "Halloween set",
            "Blooming Flowers set",
            "School Uniform set"};
    public static String[] all_price = {"1.99", "4.99", "8.99", "14.99", "23.99", "45.99", "59.99","3.99","0.99","3.99","6.99","9.99",
            "2.99","2.99","2.99","2.99","2.99","2.99","2.99","2.99"};
    public static double[] all_price_num = {1.99, 4.99, 8.99, 14.99, 23.99, 45.99, 59.99, 1.99,0.99,3.99,6.99,9.99,
            2.99,2.99,2.99,2.99,2.99,2.99,2.99,2.99};
    /**
     * Ids form three groups: "1" to "8" map to indices 0 to 7, four ids from "1000" map to 8 to
     * 11, and ids from "10040" map to 12 to 19. In the later groups ids are not in index order;
     * for example, "1001" maps to 11 and "10040" to 19.
     */
    public static final HashMap<String, Integer> all_pay_idx = new HashMap<String, Integer>() {{
        put("1", 0);
        put("2", 1);
        put("3", 2);
        put("4", 3);
        put("5", 4);
        put("6", 5);
        put("7", 6);
        put("8", 7);

        put("1000", 8);
        put("1003", 9);
        put("1005", 10);
        put("1001", 11);

        put("10041", 12);
        put("10043", 13);
        put("10042", 14);
        put("10045", 15);
        put("10047", 16);
        put("10044", 17);
        put("10046", 18);
        put("10040", 19);
    }};
    /**
     * Tag equals the index plus one, e.g. "1003" has index 9 and tag 10.
     */
    public static final HashMap<String, Integer> all_pay_tag = new HashMap<String, Integer>() {{
        put("1", 1);
        put("2", 2);
        put("3", 3);
        put("4", 4);
        put("5", 5);
        put("6", 6);
        put("7", 7);
        put("8", 8);

        put("1000", 9);
        put("1003", 10);
        put("1005", 11);
        put("1001", 12);

        put("10041", 13);
        put("10043", 14);
        put("10042", 15);
        put("10045", 16);
        put("10047", 17);
        put("10044", 18);
        put("10046", 19);
        put("10040", 20);
    }};
    public static String[] all_pay_code = {"com.alnelia.huanzhuangen.20000coins",
            "com.alnelia.huanzhuangen.52000coins",
            "com.alnelia.huanzhuangen.125000coins",
            "com.alnelia.huanzhuangen.250000coins",
            "com.alnelia.huanzhuangen.400000coins",
            "com.alnelia.huanzhuangen.700000coins",
            "com.alnelia.huanzhuangen.990000coins",
            "com.alnelia.huanzhuangen.limitedpackage",
            "com.alnelia.huanzhuangen.1prizedraws",
            "com.alnelia.huanzhuangen.5prizedraws",
            "com.alnelia.huanzhuangen.4background",
            "com.alnelia.huanzhuangen.100costumes",
            "com.alnelia.huanzhuangen.strawberrymacaroons",
            "com.alnelia.huanzhuangen.narasakuraman",
            "com.alnelia.huanzhuangen.fierysplendor",
            "com.alnelia.huanzhuangen.punkset",
            "com.alnelia.huanzhuangen.playfuldancer",
            "com.alnelia.huanzhuangen.halloween",
            "com.alnelia.huanzhuangen.bloomingflowers",
            "com.alnelia.huanzhuangen.schooluniform"};
    private int currentItemIdx = -1;

    private PayCodeUtils() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized PayCodeUtils getInstance() {
        if (instance == null) {
            instance = new PayCodeUtils();
        }
        return instance;
    }

    /**
     * For "1005", index 10 gives 6.99; an id absent from the map yields a null index whose
     * unboxing throws NullPointerException.
     */
    public double getProductPriceById(String id) {
        Integer idx = all_pay_idx.get(id);
        return all_price_num[idx];
    }

    /**
     * For "2", index 1 selects the 52000coins code; an unknown id throws NullPointerException as
     * in getProductPriceById.
     */
    public String getPayCodeById(String id) {
        Integer idx = all_pay_idx.get(id);
        return all_pay_code[idx];
    }

    public int getPayCodeByTag(String id) {
        // Unboxing the map's null result for an unknown id throws NullPointerException rather than
        // returning a default.
        return all_pay_tag.get(id);
    }
}
