package unnamed;

/**
 * Codes of the POI map's searches: which collection category is shown, what kind of search is
 * sent and which verify state is asked for.
 */
public class GoldConstants {

    /** The collection category whose POIs the map shows; code is sent with category searches. */
    public enum CategoryType {
        Default(0), Door(1), Address(2), Phone(3), Wartery(4), Navi(5);

        public final int code;

        CategoryType(int code) {
            this.code = code;
        }
    }

    public enum SearchType {
        Search_New_All("0"), Search_New_By_Category("1");

        public final String code;

        SearchType(String code) {
            this.code = code;
        }
    }

    /** The verify state a search asks for: every POI, or only those not verified yet. */
    public enum VerifyState {
        POI_All_Verified("0"), POI_Has_Verified("1"), POI_No_Verified("2");

        public final String code;

        VerifyState(String code) {
            this.code = code;
        }
    }

    /** A POI's verify state as the search sends and returns it. */
    public enum PoiStatus {
        POI_All_Verified("0"), POI_Has_Verified("1"), POI_No_Verified("2");

        public final String value;

        PoiStatus(String value) {
            this.value = value;
        }
    }
}
