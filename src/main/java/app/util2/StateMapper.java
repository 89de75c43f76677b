package app.util2;

public class StateMapper {

    /**
     * For code 80, the value is one of two i1.a_2 fields, picked by pressed.
     */
    public static int resolve(int keyCode, boolean pressed) {
        // Only code 80 has a mapping; any other code yields -1.
        switch (keyCode) {
            case 80:
                return pressed ? i1.a_2.a : i1.a_2.b;
            default:
                return -1;
        }
    }
}
