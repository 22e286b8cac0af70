/*
 * Holds the app's static catalog as groups of parallel arrays, one group per country and category
 * (Indian and Singapore shopping, recharge, women, grocery, food, kids), plus a coupon group and
 * two mutable account strings. Within a group, index i in the name, icon-name, site, image and id
 * arrays describes one entry, so a reader takes the same position from each array. There are no
 * methods. All state is static and built once when the class initializes. Every caller in the
 * package shares the same array objects, so writing into an element changes it for all readers.
 */
package com.dalvavio.onlineshoppingindia;

/**
 * Has no constructor or instance fields, so it is used only through its static members; an
 * instance would carry nothing.
 */
public class MyData {
    /**
     * Not final, so any class can reassign it at run time; readers see whatever was last stored.
     * The coupon feed of coupons.MainActivity carries it.
     */
    public static  String tokenid = "YOUR_TOKEN_ID";
    /**
     * Mutable and public like tokenid, with the same sharing rule.
     */
    public static  String userid = "example_user";

    /**
     * Coupon display names are written as ready-to-show text with spaces and parentheses, not as
     * string resource ids like the category groups below. Entry i pairs with couponImageArray
     * entry i, and both arrays hold 31 entries. Inserting a name without an image, or the reverse,
     * shifts every later pairing.
     */
    static String[] couponiconNameArray = {"Uber", "Swiggy", "Dominos", "Myntra", "BookMyShow", "Zomato", "Pizza Hut", "Paytm", "Amazon India", "Cleartrip",
            "FreeCharge", "Flipkart", "Yatra", "Freshmenu", "Nykaa", "Makemytrip(Domestic Flights)", "Zivame", "Zoomcar", "Paytm Bus"
            , "Goibibo (Flight)", "Mobikwik Recharge", "Nearbuy", "FernsNPetals", "Foodpanda", "Grofers CPR", "Cafe Coffee Day", "PhonePe",
            "Jabong", "Koovs", "ShopClues", "Paytm Movies"};

    /**
     * Logo addresses for the coupons, in the same order as couponiconNameArray. The comma before
     * the closing brace adds no element under Java's array initializer rules, so the count stays
     * at 31.
     */
    static String[] couponImageArray = {
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/67596/ku%2BACnHIYCC6mEmAAAAAElFTkSuQmCC",
            "https://4.bp.blogspot.com/-1Lf_gitsDHw/XMlbQmXAmnI/AAAAAAAAA_M/TMdzmwQiePUc20MT2TLgUvUn59xYaVQ_ACLcBGAs/s1600/swiggy.jpg",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/32214/DOMINOS%20PIZZA.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2206/b1b60d49-56a9-4a95-902f-9e22fb96946f.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/299/50a89567-eec1-407d-946d-91502813de2e.jpg",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/67429/zom.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/69355/Z", "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2207/0716a624-9219-476f-84ae-f95ed265a92d.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/25117/cbb1ec026fd8276187d2738a344c332f.jpg",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/32939/ae34dca660dc003e486a16f3468eb496.jpg",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2202/0e05f781-f8ec-4c5d-861f-c001774f3a06.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2201/9a2165a9-2cd4-4c9a-8f75-e83422611a07.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/5188/40a77e80-6427-42cd-9733-1cf1b9aa95ad.jpg",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/123/bfcc55fb-08b1-4e45-b09b-915910c025cc.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/110213/nykaa.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/69344/2Q%3D%3D",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2209/e452868d-21b0-4135-bae7-de9f39f0be19.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/68812/Z",
            "https://assetscdn1.paytm.com/images/catalog/product/D/DE/DEAVOUCHER-WORTPAYT489E7BD58/0x1920/70/0.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/67571/G%2By5pp4x%2B972P%2BypjjB4AY4x%2BuQ2Mx2fyvwIuuOCCCy644HzwP%2BXBBrD6vIBRAAAAAElFTkSuQmCC",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/39640/MobiKwik-Logo.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/67588/2Q%3D%3D",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/294/06c05748-5dfd-449b-a0c5-ffae68c93e0b.jpg",
            "https://cdn.iconscout.com/icon/free/png-256/foodpanda-1613373-1369420.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/83137/Z",
            "https://res-3.cloudinary.com/crunchbase-production/image/upload/c_lpad,h_256,w_256,f_auto,q_auto:eco/v1425888516/nwmwafa8z1qkuocik3ir.png",
            "https://miro.medium.com/fit/c/256/256/1*tkgmeTTVBz7hsF8LzcapoA.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/2204/377ca6ca-3e8e-4100-8551-cec2fa79c58c.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/32217/KOOVS.png",
            "https://inrdeals.sgp1.cdn.digitaloceanspaces.com/production/67634/Z",
            "https://assetscdn1.paytm.com/images/catalog/product/D/DE/DEAPAYTM-MOVIESPAYT11299103303F0D9/0x1920/70/0.png",

    };

   // INDIAN SHOPPING
    static int[] indianshoppingnameArray = {R.string.flipkart, R.string.snapdeal, R.string.amazon, R.string.myntra,
            R.string.shopclue, R.string.paytmmall, R.string.voonik, R.string.tatacliq,
            R.string.ajio, R.string.abof, R.string.infibeam, R.string.homeshop18};

    /**
     * Lowercase keys in the same order as the R.string ids of indianshoppingnameArray above. The
     * comma after the twelfth key adds nothing, so there are 12 keys for 12 names.
     */
    static String[] indianshoppingiconNameArray = {"flipkart", "snapdeal", "amazon", "myntra",
            "shopclue", "paytmmall", "voonik", "tatacliq", "ajio", "abof", "infibeam", "homeshop18",};

    /**
     * Where each Indian shopping entry leads, by index: index 0 pairs the first R.string name, the
     * first key and this first address. Entries mix short link paths with full site addresses and
     * use both http and https schemes. Nothing here checks them, so a reader gets whatever string
     * sits at the index.
     */
    static String[] indianshoppingsiteArray = {"https://inr.deals/r3d98", "https://clnk.in/hX5b",
            "https://inr.deals/ha83L", "https://inr.deals/miF9E",
            "https://inr.deals/QEqNu", "https://inr.deals/VhtDw", "https://m.voonik.com", "https://inr.deals/WzETc",
            "https://www.ajio.com", "https://www.abof.com", "https://www.infibeam.com", "http://www.homeshop18.com/"};

    /**
     * Logo image address for each of the 12 shopping entries, in the same order as the names.
     */
    static String[] indianshoppingImageArray = {"https://lh3.googleusercontent.com/q8hxnbpJCYfHipSOG_5tZe5jK_89T6QIsqrEklvGpMFKH8b98pDHJf2tPcn2bxEN96ON=s180-rw",
            "https://2.bp.blogspot.com/-buiGUOKJW7Y/XMkzYZ_y7FI/AAAAAAAAA9s/B_RK4qGW_oQHgZQh9r1DufypZH6LHEIXgCLcBGAs/s1600/snapdeal.jpg",
            "https://lh3.googleusercontent.com/TpxeOgptQworHjromT4yoo05oHk72dSE0pVQowPfb3u3rozTwLjYUHxTpEzIYMemomQ=s180-rw",
            "https://4.bp.blogspot.com/-vzm7snHRx7Q/XMkzTfNEP9I/AAAAAAAAA8w/Z1irr8yf-rsnrLyNElS1ssInEMTW1Le5wCLcBGAs/s1600/myntra.png",
            "https://lh3.googleusercontent.com/oaOz1gpJtbH4NiD0qjNBN-TjNIkR7jKkhbmN5vHVwQcVHJhSswoXn3IffwY6EUde5H0k=s180-rw",
            "https://lh3.googleusercontent.com/7NwF3V-2xx4xRmMRbGXjdCeK7UMJ2D-BmZnGgGMEsbGcR-J1rc3W6BaboH-TuSh6hA=s180-rw",
            "https://3.bp.blogspot.com/--9KzGa8tpzg/XMkzaDo3SpI/AAAAAAAAA-E/FaVv9nSoMH8v_BdaJ5x8RX66T_1AYFBBQCLcBGAs/s1600/voonik.png",
            "https://lh3.googleusercontent.com/YYMB0q3VZuH1cegb-s636R6p4cIPivJ-4BMn04ogVWfw1l0JrJSFYZ2xvcjsPEWY5ro=s180-rw",
            "https://lh3.googleusercontent.com/RWNQyHoMPJ-Z8ApQhQchXsfoBXrj3By1cf49GPRK6-hYiIv0RL6Z1fdZl1OAUpqHCB8=s180-rw",
            "https://1.bp.blogspot.com/-WP2Haxq8PjY/XMkzI0CDvfI/AAAAAAAAA6k/ynwFCFO4Hl8fOJnSxg6nCTbZwJNFJwD_ACLcBGAs/s1600/abof.png",
            "https://2.bp.blogspot.com/-4_zlnXRqBow/XMkzP5qDVAI/AAAAAAAAA8A/w3Yh1Tv2OuoOxj72qdMALgcRt033jWGdgCLcBGAs/s1600/infibeam.jpg",
            "https://lh3.googleusercontent.com/9O7PTg7bO_d_w46Y864pa5alBaxcl_CPQDQZPWIY75jST4OVcfsGylb17B-MGq-6pKQ=s180-rw"};


    /**
     * Boxed Integer values 0 to 11, each equal to its own position. An id read from here can
     * therefore be used directly as the index into the other four arrays of this group.
     */
    static Integer[] indianshoppingid_ = new Integer[]{0,1,2,3,4,5,6,7,8,9,10,11};

    // INDIAN RECHARGE
    static int[] indianrechargenameArray = {R.string.paytm, R.string.mobikwik, R.string.airtel, R.string.freecharge,
            R.string.rechargenow, R.string.jio};

    /**
     * Six lowercase keys for the recharge names above, in the same order. The trailing comma adds
     * no seventh element.
     */
    static String[] indianrechargeiconNameArray = {"paytm", "mobikwik", "airtel", "freecharge", "rechargenow", "jio",};

    /**
     * Recharge destinations by index, six entries matching the keys. One is a full page path and
     * the others are site roots or short links, all read the same way.
     */
    static String[] indianrechargesiteArray = {"https://clnk.in/hX5f", "https://www.mobikwik.com",
            "https://www.airtel.in/prepaid-recharge", "https://www.freecharge.in",
            "https://m.rechargeitnow.com", "https://www.jio.com",};

    /**
     * Six logo addresses, index-aligned with the names and sites of the recharge group.
     */
    static String[] indianrechargeImageArray = {"https://lh3.googleusercontent.com/k7yz57K2OxhNrPNKF2U18Zcv9rodOu7CfWh47U15FFUN8-_B0hQfXsM-BaLG0gOtvw=s180-rw",
                    "https://lh3.googleusercontent.com/aiHDglZD23elFpL62MtKXUhwj6jjV4TjfKrBxHMfV3JXmprRnCkEUObBV3bN2gaUYbA=s180-rw",
                    "https://2.bp.blogspot.com/-RNyszZ5jsLk/XMkzJHd36YI/AAAAAAAAA6s/BlKEOAoU3Ko1slq-5ERTq8vpKVhBgs5rgCLcBGAs/s1600/airtel.png",
                    "https://1.bp.blogspot.com/-j6lS7sBhuTA/XMkzNcDQSpI/AAAAAAAAA7k/Qc3ig3POFikZdg_Kzs7iIWcBCWaomJzSACLcBGAs/s1600/freecharge.png",
                    "https://3.bp.blogspot.com/-HWaSHUvDnH4/XMkzW9ude9I/AAAAAAAAA9U/nrpjzn9_IB4zM3l0nRYWqDQ6SJKDVafqgCLcBGAs/s1600/rechargeitnow.png",
                    "https://3.bp.blogspot.com/-f5Nl7XfntMY/XMkzRNsp8jI/AAAAAAAAA8Q/kgN3D4S3nyInON2dEX4iZx6yDO5bMZh4gCLcBGAs/s1600/jio.png",};


    /**
     * Ids 0 to 5, one per recharge entry, each equal to its index, so an id from here selects the
     * same position in the other recharge arrays.
     */
    static Integer[] indianrechargeid_ = new Integer[]{0,1,2,3,4,5,};


    // INDIAN WOMEN
    static int[] indianwomennameArray = {R.string.zivame, R.string.limeroad, R.string.nykaa, R.string.purple,
            R.string.koovs, R.string.shopnineteen};

    /**
     * Six keys matching the women-category R.string names by position; the trailing comma leaves
     * the count at six.
     */
    static String[] indianwomeniconNameArray = {"zivame", "limeroad", "nykaa", "purple",
            "koovs", "shopnineteen",};

    /**
     * Six destinations. Index 3 and index 5 are plain site addresses while the rest are short
     * links; they differ in form but are read the same way.
     */
    static String[] indianwomensiteArray = {"https://inr.deals/8UlC6", "https://inr.deals/HUVwt", "https://inr.deals/MBJyt",
            "https://www.purplle.com", "https://inr.deals/tjOah", "https://www.shopnineteen.com"};

    /**
     * Six logo addresses, one per women-category entry, in the same order as the keys.
     */
    static String[] indianwomenImageArray = {"https://lh3.googleusercontent.com/tuTJ47aasC_wt0v3cFORr0aCjPVAohJDDtDXjdYVDpvZs-1RVXFnkBwa6X_OpqH2ig2w=s180-rw",
                "https://lh3.googleusercontent.com/G2KkRGnyD0os9HYYc2c3FWS57KNQRdTJSDUKWkSzX5q4OnSy9XNnXXlxmNUI_j4uwg=s180-rw",
                "https://4.bp.blogspot.com/-iN6f47pQoY8/XMkzT3JwYyI/AAAAAAAAA80/FRtk4KtsCbEuxYllpUwJd-IyQur6y7RlwCLcBGAs/s1600/nykaa.png",
                "https://lh3.googleusercontent.com/kGx2KMETFueclfMyGAH2BiIHHtpN4ZtlpaiZ0MZWUd0EFdGLLWYk4B9LdCH5poC39EQ=s180-rw",
                "https://1.bp.blogspot.com/-2K7mi5aWMT8/XMkzRgdlRWI/AAAAAAAAA8U/ntRFPJFzvZAubLELHO19lcIQJKIdMqnvACLcBGAs/s1600/koovs.png",
                "https://3.bp.blogspot.com/-xBz635l9az0/XMkzX9ACmkI/AAAAAAAAA9o/jP1o3EKyHxwwF2nKIf650G4mLoGYEz4DgCLcBGAs/s1600/shopnineteen.png",};


    /**
     * Ids 0 to 5 for the women group, each equal to its position.
     */
    static Integer[] indianwomenid_ = new Integer[]{0,1,2,3,4,5,};


    // INDIAN GROCERY
    static int[] indiangrocerynameArray = {R.string.bigbasket, R.string.naturesbasket, R.string.zopnow,
            R.string.aaramshop, R.string.reliencefresh, R.string.localbanya, R.string.greencart,
            R.string.eemli};

    /**
     * Eight grocery keys, aligned with the eight R.string names above.
     */
    static String[] indiangroceryiconNameArray = {"bigbasket", "naturesbasket", "zopnow", "aaramshop", "reliencefresh",
            "localbanya", "greencart", "eemli",};

    /**
     * Eight grocery addresses, several on plain http. Index 4 points at an offers page rather than
     * a site root, so entries do not share one URL shape.
     */
    static String[] indiangrocerysiteArray = {"https://inr.deals/KnlIr", "https://inr.deals/PuoQ8",
            "https://www.zopnow.com", "http://www.aaramshop.com/", "http://www.reliancesmart.in/Offers",
            "http://www.localbanya.com", "https://www.greencart.in", "http://www.eemli.com/"};

    /**
     * Eight logo addresses, aligned with the grocery keys and sites.
     */
    static String[] indiangroceryImageArray = {"https://3.bp.blogspot.com/-iU9HbrDAT74/XMkzK08lPmI/AAAAAAAAA68/n1bI3ZQPStkyQWdy91uV-lmtJjvJlLtxACLcBGAs/s1600/bigbasket.jpg",
                "https://3.bp.blogspot.com/-Kp19zjy8pKQ/XMkzT-p2f2I/AAAAAAAAA84/StobbS_LJZ8fiXM_nU1ioMcqrOfNf91BwCLcBGAs/s1600/naturesbasket.jpg",
                "https://1.bp.blogspot.com/-EgLSRe4uzgg/XMkzcIVGDuI/AAAAAAAAA-c/yDCfG9vwJ00vQopOfxMkiHktgyVtJSETwCLcBGAs/s1600/zopnow.png",
                "https://4.bp.blogspot.com/-171kFUuHJj4/XMkzJGo-A1I/AAAAAAAAA6o/eZZ_bJ-fz_Q0WyTvzq_536ZWWLEEOYi1ACLcBGAs/s1600/aaramshop.png",
                "https://2.bp.blogspot.com/-8mnauBJ1eIs/XMkzXO46txI/AAAAAAAAA9c/sgaQi7MmMPYjCONsy7_vahjed_PLrLX5gCLcBGAs/s1600/reliancefresh.jpg",
                "https://2.bp.blogspot.com/-cmC43_a7Jmw/XMkzSf9WKEI/AAAAAAAAA8g/lqaZz5e_p9Qr_9Y3SCUIU65zExeX08xGQCLcBGAs/s1600/localbanya.jpg",
                "https://4.bp.blogspot.com/-jJvp-R2AMQc/XMkzOA9nldI/AAAAAAAAA7s/bLqw9mGMZ04EhLwrP3wv5ksVV53VcTpxQCLcBGAs/s1600/greencart.png",
                "https://2.bp.blogspot.com/-JtuYTbtrBYY/XMkzL5T9ApI/AAAAAAAAA7M/EgUustv0jjouVwGS6ohLdkYtc0Pg-ZQwgCLcBGAs/s1600/eemli.jpg",};


    /**
     * Ids 0 to 7 for the grocery group, each equal to its position.
     */
    static Integer[] indiangroceryid_ = new Integer[]{0,1,2,3,4,5,6,7,};


    // INDIAN FOOD
    static int[] indianfoodnameArray = {R.string.ubereats, R.string.swiggy, R.string.zomato,
            R.string.mcdonalds, R.string.dominospizza, R.string.foodpanda};

    /**
     * Six food keys matching the food R.string names by position.
     */
    static String[] indianfoodiconNameArray = {"ubereats", "swiggy", "zomato", "mcdonalds", "dominospizza",
            "foodpanda",};

    /**
     * Six food destinations, mixing full site addresses with short links.
     */
    static String[] indianfoodsiteArray = {"https://www.ubereats.com", "https://inr.deals/YFSBW",
            "https://www.zomato.com", "https://inr.deals/H67b9", "https://inr.deals/K4fJY",
            "https://www.foodpanda.in"};

    /**
     * Six food logos. Index 1 is the same address as couponImageArray index 1, and index 5 is the
     * same as singaporefoodImageArray index 0. Each array holds its own string, so changing one
     * leaves the others alone.
     */
    static String[] indianfoodImageArray = {"https://2.bp.blogspot.com/-Y2PgmlueNT4/XMlbQbUwdyI/AAAAAAAAA_I/ZqMo9VnipoUYZ1iBMN8z-ejsAv65HxmQQCLcBGAs/s1600/ubereats.png",
                "https://4.bp.blogspot.com/-1Lf_gitsDHw/XMlbQmXAmnI/AAAAAAAAA_M/TMdzmwQiePUc20MT2TLgUvUn59xYaVQ_ACLcBGAs/s1600/swiggy.jpg",
                "https://2.bp.blogspot.com/-orqRnTVaG_4/XMkzb5ObXII/AAAAAAAAA-Y/mY-Rw_kgdKUiSg_YQL3GHcPGknjrMXyowCLcBGAs/s1600/zomato.png",
                "https://3.bp.blogspot.com/-x1l_-oTomgM/XMkzSyk9h7I/AAAAAAAAA8k/tjHAj8g-DuYwtR-d9Ttn9Ba7eu31PnswwCLcBGAs/s1600/mcdonalds.jpg",
                "https://1.bp.blogspot.com/-u9OXB5iQwgM/XMkzLb4L-UI/AAAAAAAAA7E/i5yZN9pj1jAWE-_sJEB7HMXnXH0reVExQCLcBGAs/s1600/dominos.png",
                "https://1.bp.blogspot.com/-ZS7QHrEam-Q/XO6u5PLlYYI/AAAAAAAABCw/ElmSTj1ZOMUcHECr4kw1UHAo40IMxNDJQCLcBGAs/s1600/foodpanda.png",};

    /**
     * Ids 0 to 5 for the food group, each equal to its position.
     */
    static Integer[] indianfoodid_ = new Integer[]{0,1,2,3,4,5,};


    // INDIAN KIDS
    static int[] indiankidsnameArray = {R.string.flipkart, R.string.myntra, R.string.snapdeal,
        R.string.amazon, R.string.firstcry, R.string.babyoye, R.string.hopscotch};

    /**
     * Seven kids keys. The first four also appear in indianshoppingiconNameArray, but each group
     * keeps its own array, so editing one list leaves the other unchanged.
     */
    static String[] indiankidsiconNameArray = {"flipkart", "myntra", "snapdeal", "amazon", "firstcry", "babyoye",
            "hopscotch",};

    /**
     * Seven kids destinations. The first four point at kids sections of stores whose
     * shopping-group entries use other addresses, so the same key can lead to a different page
     * depending on the group it is read from.
     */
    static String[] indiankidssiteArray = {"https://www.flipkart.com/kids-clothing/pr?sid=2oq,mpf",
            "https://www.myntra.com/shop/kids", "https://www.snapdeal.com/products/boys-clothing",
            "https://www.amazon.in/kids-fashion/b?ie=UTF8&node=9361420031", "https://inr.deals/Dg8WG",
            "https://www.firstcry.com/m/babyoye/0/0/1004078", "https://www.hopscotch.in/"};

    /**
     * Seven kids logos. Index 1 and index 2 repeat indianshoppingImageArray index 3 and index 1,
     * so the same store shows the same picture in both groups.
     */
    static String[] indiankidsImageArray = {"https://2.bp.blogspot.com/-nF1DSuuCTRs/XMkzMqnQ4kI/AAAAAAAAA7Y/V2Qsg4XOJcAWI70rWgEqaFWRtzLTOnfzwCLcBGAs/s1600/flipkart.jpg",
                        "https://4.bp.blogspot.com/-vzm7snHRx7Q/XMkzTfNEP9I/AAAAAAAAA8w/Z1irr8yf-rsnrLyNElS1ssInEMTW1Le5wCLcBGAs/s1600/myntra.png",
                        "https://2.bp.blogspot.com/-buiGUOKJW7Y/XMkzYZ_y7FI/AAAAAAAAA9s/B_RK4qGW_oQHgZQh9r1DufypZH6LHEIXgCLcBGAs/s1600/snapdeal.jpg",
                        "https://2.bp.blogspot.com/-Bs5EvBww7lA/XMkzKVunevI/AAAAAAAAA64/YbwG8o2Zb6o8PDtoeQbY7jRycSsWZvm5ACLcBGAs/s1600/amazon.jpg",
                        "https://2.bp.blogspot.com/-EYumWb5CZBY/XMkzMoggyUI/AAAAAAAAA7U/wbeYpQ7yfNkiuL9ZuVBOl_TYXAP-NCCUQCLcBGAs/s1600/firstcry.png",
                        "https://1.bp.blogspot.com/-cWH2lDnWbK0/XMkzKG_7m8I/AAAAAAAAA6w/C7EOfaGwkMccduF-XWlVoxTuBp_1X1FxQCLcBGAs/s1600/babyoye.jpg",
                        "https://2.bp.blogspot.com/-mFQqolP_bq8/XMlbQjwe_FI/AAAAAAAAA_Q/udUGkFJbJCIGFy_Uz9eN9VSHq41dzKd2QCLcBGAs/s1600/hopscotch.png",};

    /**
     * Ids 0 to 6 for the kids group, each equal to its position.
     */
    static Integer[] indiankidsid_ = new Integer[]{0,1,2,3,4,5,6,};


    // SINGAPORE SHOPPING
    static int[] singaporeshoppingnameArray = {R.string.qoo10, R.string.lazada, R.string.carousell,
            R.string.zalora,R.string.ebay, R.string.redmart, R.string.shopee,
            R.string.shopback, R.string.vpost, R.string.hipvan};

    /**
     * Ten Singapore shopping keys matching the ten R.string names by position; the trailing comma
     * adds nothing.
     */
    static String[] singaporeshoppingiconNameArray = {"qoo10", "lazada", "carousell", "zalora", "ebay","redmart",
    "shopee","shopback","vpost","hipvan",};

    /**
     * Ten Singapore shopping addresses, all https, in key order.
     */
    static String[] singaporeshoppingsiteArray = {"https://www.qoo10.sg/", "https://www.lazada.sg/",
            "https://sg.carousell.com/", "https://www.zalora.sg/women/", "https://www.ebay.com.sg/",
            "https://redmart.lazada.sg/", "https://shopee.com/a", "https://www.shopback.sg/",
            "https://vpost.com/sg/", "https://www.hipvan.com/"};

    /**
     * Ten Singapore shopping logos. Index 1 is the same address as singaporegroceryImageArray
     * index 1.
     */
    static String[] singaporeshoppingImageArray = {"https://1.bp.blogspot.com/-qOiXD-SoXP4/XO6XVvrqOuI/AAAAAAAABAU/fg_LrNLhouAPhO3blSUKYjg2ykFFMZe4ACLcBGAs/s1600/qoo10.jpg",
                     "https://1.bp.blogspot.com/-OLLsoscfb3A/XO6XVdqGNQI/AAAAAAAABAM/Am2Gh74yOwkbz5KSYX06mIPn2740uVWyQCLcBGAs/s1600/lazado.png",
                     "https://1.bp.blogspot.com/-TvjiaP5BlJA/XO6XUn04emI/AAAAAAAABAA/eACvBv9fEG0c_SQLCzFjyhZLk03jCL1agCLcBGAs/s1600/carousell.png",
                     "https://1.bp.blogspot.com/-Yvo4nCaE7o8/XO6X9J__m1I/AAAAAAAABA8/3TQb1HgBkUkYd9wTZf7s4jsxwUCzkLVBACLcBGAs/s1600/zalora.png",
                     "https://1.bp.blogspot.com/-Xga5nasixOI/XO6XUt4AVyI/AAAAAAAABAE/RyO28yjlO_ggCy7rlqYvs7g8qkhOmQS2QCLcBGAs/s1600/ebay.jpg",
                     "https://1.bp.blogspot.com/-czLs3SlGVSI/XO6XVuO8AGI/AAAAAAAABAQ/p9ewT_weG9gZChtnpHOrkNF58kb9PPSKACLcBGAs/s1600/redmart.png",
                     "https://1.bp.blogspot.com/-gTuSO7uXwmM/XO6XWawPpcI/AAAAAAAABAc/7xhWBm3a0HYve7LJAaoWO2TEM1BVExd6gCLcBGAs/s1600/shopee.png",
                     "https://1.bp.blogspot.com/-OfhBomNSnEs/XO6XWAXAXHI/AAAAAAAABAY/Gzk4fqsXweUeVlVoSdWaCuREMBapNUNSwCLcBGAs/s1600/shopback.png",
                     "https://1.bp.blogspot.com/-WayBjU1MFLo/XO6XWQbpEbI/AAAAAAAABAg/nTGPzY5Pxgw5_3tvarEThQpiLNKOL9RgQCLcBGAs/s1600/vpost.png",
                     "https://1.bp.blogspot.com/-BXEyzXOORlg/XO6XU3qKmwI/AAAAAAAABAI/yzCDb4SaY1MNJ0RQ28KiXR6tUh2TxBSWwCLcBGAs/s1600/hipvan.png",};

    /**
     * Ids 0 to 9 for the Singapore shopping group, each equal to its position.
     */
    static Integer[] singaporeshoppingid_ = new Integer[]{0,1,2,3,4,5,6,7,8,9,};


    // SINGAPORE RECHARGE
    static int[] singaporerechargenameArray = {R.string.recharge, R.string.xoom,
            R.string.singaporerecharge,
            R.string.ezetop, R.string.topup};

    /**
     * Five Singapore recharge keys. They are paired with the R.string names only by position, not
     * by matching text.
     */
    static String[] singaporerechargeiconNameArray = {"recharge", "xoom", "rechargesg", "ezetop","topup",};

    /**
     * Five Singapore recharge destinations, aligned with the keys.
     */
    static String[] singaporerechargesiteArray = {"https://www.recharge.com/en/singapore",
            "https://www.xoom.com/singapore/mobile-reloads",
            "https://www.rechargesg.com/",
            "https://www.ezetop.com/", "https://topup.com/"};

    /**
     * Five Singapore recharge logos, in the same order as the keys and sites.
     */
    static String[] singaporerechargeImageArray = {"https://1.bp.blogspot.com/-auOZ7-FztHM/XO6cfJVRxuI/AAAAAAAABBo/xh6kIt5ssR4goaVXiSCnzOBBG6rgwq4cQCLcBGAs/s1600/recharge.png",
                "https://1.bp.blogspot.com/--BB3Jh__z8U/XO6batDnLHI/AAAAAAAABBc/qKIhwLgxdkUAch9iSY3LOTOgjxd9UKEbwCLcBGAs/s1600/xoom.jpg",
                "https://1.bp.blogspot.com/-vSZBL0tKWDU/XO6bZxcxnGI/AAAAAAAABBY/S63MoNVIN0sk9mwHIfPKpj3IXDUIvhdNgCLcBGAs/s1600/rechargesg.png",
                "https://1.bp.blogspot.com/-Rg8OgiFqJMQ/XO6bZ1WOXjI/AAAAAAAABBU/D7P9fyIzbjQfhPLK0VPh8yH0zLAE5ZDjQCLcBGAs/s1600/ezetop.png",
                "https://1.bp.blogspot.com/-vNANDdQWmPA/XO6bZ4vB1BI/AAAAAAAABBQ/DiuVjiYT_VIyggyUN01_xOgGoBkaXQqywCLcBGAs/s1600/topup.png",};

    /**
     * Ids 0 to 4 for the Singapore recharge group, each equal to its position.
     */
    static Integer[] singaporerechargeid_ = new Integer[]{0,1,2,3,4,};


    // SINGAPORE GROCERY
    static int[] singaporegrocerynameArray = {R.string.fairprice, R.string.lazada, R.string.gofresh,
            R.string.eamart, R.string.giantonline, R.string.coldstorage, R.string.honestbee};

    /**
     * Seven Singapore grocery keys. Index 1 repeats a key from the Singapore shopping group as a
     * separate string in its own array.
     */
    static String[] singaporegroceryiconNameArray = {"fairprice", "lazada", "gofresh", "eamart", "giantonline",
            "coldstorage", "honestbee"};

    /**
     * Seven Singapore grocery addresses, mixing http and https, in the same order as the keys.
     */
    static String[] singaporegrocerysiteArray = {"https://www.fairprice.com.sg/",
            "https://www.lazada.sg/groceries/", "http://gofresh.com.sg/",
            "https://www.eamart.com/", "https://giantonline.com.sg/",
            "https://coldstorage.com.sg/", "https://www.honestbee.sg/en/groceries/stores/fresh-by-honestbee"};

    /**
     * Seven Singapore grocery logos, index-aligned with the keys and sites above.
     */
    static String[] singaporegroceryImageArray = {"https://1.bp.blogspot.com/-S2sptjrJCEA/XO6k0EQ6BJI/AAAAAAAABCA/wAKFvAzbQBkYsNBdj21Mozj8mr2vovrtgCLcBGAs/s1600/fairpriceon.png",
                            "https://1.bp.blogspot.com/-OLLsoscfb3A/XO6XVdqGNQI/AAAAAAAABAM/Am2Gh74yOwkbz5KSYX06mIPn2740uVWyQCLcBGAs/s1600/lazado.png",
                            "https://1.bp.blogspot.com/-4nInIywO8C4/XO6k1Qt5PqI/AAAAAAAABCM/td2vWgaPXo8JPAos97PRQV-9RuuI-AhxACLcBGAs/s1600/gofresh.png",
                            "https://1.bp.blogspot.com/-tF1xNyZp9N0/XO6k0COHlsI/AAAAAAAABCE/Cql6mdLsI7Amh89g4ZoCR4DQR1ebscxhgCLcBGAs/s1600/eamart.png",
                            "https://1.bp.blogspot.com/-y_IJBGtP0Lw/XO6k1OdsMbI/AAAAAAAABCI/Jtc5awmsWlAsgHn4C32pQiIt1PAgRX7oACLcBGAs/s1600/giantonline.png",
                            "https://1.bp.blogspot.com/-5vgAAVp6_Gc/XO6kzwmhyEI/AAAAAAAABB8/jzgEEWDCUmsgzeLU5hf-iNKqQ7Hmf3SsQCLcBGAs/s1600/coldstorage.png",
                            "https://1.bp.blogspot.com/-Il5IWBCnJwU/XO6k1RqUEbI/AAAAAAAABCQ/oEraEDNIbNcGAGCoaVA3O05ikPFynl_IgCLcBGAs/s1600/honestbee.png",};

    /**
     * Boxed Integer values counting up from zero, each equal to its own position in this array.
     */
    static Integer[] singaporegroceryid_ = new Integer[]{0,1,2,3,4,5,6,7,};



    // SINGAPORE WOMEN
    static int[] singaporewomennameArray = {R.string.bobobobo, R.string.charleskeith, R.string.dresslily,
            R.string.esprit, R.string.firvitacouture, R.string.hijabenka, R.string.hijup, R.string.kohls,
            R.string.mdreams};

    /**
     * Nine Singapore women-category keys, aligned with the nine R.string names above.
     */
    static String[] singaporewomeniconNameArray = {"bobobobo", "charleskeith", "dresslily", "esprit",
            "firvitacouture", "hijabenka", "hijup",
            "kohls", "mdreams"};

    /**
     * Nine addresses that all share one short-link form. Which store a slot leads to is fixed only
     * by its position, so reordering this array without the keys and images breaks the pairing.
     */
    static String[] singaporewomensiteArray = {"https://clnk.in/iMwt", "https://clnk.in/iMwv",
            "https://clnk.in/iMwx", "https://clnk.in/iMwB", "https://clnk.in/iMwC", "https://clnk.in/iMwI",
            "https://clnk.in/iMwK","https://clnk.in/iMwL","https://clnk.in/iMwM"};

    /**
     * Nine logos. Several end in a query part after a question mark; it belongs to the address and
     * goes out with it. The trailing comma leaves the count at nine.
     */
    static String[] singaporewomenImageArray = {"https://cdn0.cuelinks.com/campaigns/3441/medium/logoBobobobo_v2.png?1512458383",
            "https://cdn0.cuelinks.com/merchant/3026/medium/charles.png?1511518839",
            "https://cdn0.cuelinks.com/campaigns/3544/medium/dresslily.png?1521715767",
            "https://cdn0.cuelinks.com/campaigns/3410/medium/Esprit.png?1510321312",
            "https://cdn.11street.my/minimall/logo/2017/03/22//flogo_2017032219292242510.gif",
            "https://cdn0.cuelinks.com/campaigns/3444/medium/hijabenka.png?1512465755",
            "https://cdn0.cuelinks.com/campaigns/3489/medium/hijab.png?1516787070",
            "https://cdn0.cuelinks.com/campaigns/2682/medium/kohls-logo_%281%29.png?1522760313",
            "https://cdn0.cuelinks.com/campaigns/3528/medium/dreams.png?1520838207",
    };
    /**
     * Ids 0 to 8 for the Singapore women group, each equal to its position.
     */
    static Integer[] singaporewomenid_ = new Integer[]{0,1,2,3,4,5,6,7,8,};

    // SINGAPORE KIDS
    static int[] singaporekidsnameArray = {R.string.lazada, R.string.mamahood,
            R.string.mums};

    /**
     * Three Singapore kids keys; the trailing comma does not add a fourth.
     */
    static String[] singaporekidsiconNameArray = {"lazada", "mamahood", "mums",};

    /**
     * Three Singapore kids destinations, in key order.
     */
    static String[] singaporekidssiteArray = {"https://www.lazada.sg/shop-kids-baby-costumes/",
            "https://www.mamahood.com.sg/", "https://mumsclub.sg/"};

    /**
     * Three Singapore kids logos, in key order, with the same query-suffix form as the
     * women-category logos.
     */
    static String[] singaporekidsImageArray = {"https://cdn0.cuelinks.com/campaigns/2050/medium/Lazada_Logo.PNG?1411723907",
            "https://cdn0.cuelinks.com/campaigns/3591/medium/Mamahood.png?1524828704",
            "https://cdn0.cuelinks.com/campaigns/3423/medium/moms.png?1511333254",
    };
    /**
     * Ids 0 to 2 for the Singapore kids group, each equal to its position.
     */
    static Integer[] singaporekidsid_ = new Integer[]{0,1,2,};



    // SINGAPORE FOOD
    static int[] singaporefoodnameArray = {R.string.foodpanda, R.string.honestbee};

    /**
     * Two Singapore food keys, matching the two R.string names by position.
     */
    static String[] singaporefoodiconNameArray = {"foodpanda", "honestbee"};

    /**
     * Two Singapore food destinations, index 0 and index 1 in key order.
     */
    static String[] singaporefoodsiteArray = {"https://www.foodpanda.sg/", "https://www.honestbee.sg/en/food"};

    /**
     * Both logos repeat addresses listed earlier: index 0 equals indianfoodImageArray index 5, and
     * index 1 equals singaporegroceryImageArray index 6.
     */
    static String[] singaporefoodImageArray = {"https://1.bp.blogspot.com/-ZS7QHrEam-Q/XO6u5PLlYYI/AAAAAAAABCw/ElmSTj1ZOMUcHECr4kw1UHAo40IMxNDJQCLcBGAs/s1600/foodpanda.png",
                "https://1.bp.blogspot.com/-Il5IWBCnJwU/XO6k1RqUEbI/AAAAAAAABCQ/oEraEDNIbNcGAGCoaVA3O05ikPFynl_IgCLcBGAs/s1600/honestbee.png",
    };
    /**
     * Ids 0 and 1, each equal to its position in the two-entry Singapore food group.
     */
    static Integer[] singaporefoodid_ = new Integer[]{0,1,};
}
