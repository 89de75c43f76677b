package app.util2;

public class StateMapper {

    /**
     * For code 80, the value is one of two KeyEvent actions, picked by pressed.
     */
    public static int resolve(int keyCode, boolean pressed) {
        // Only code 80 has a mapping; any other code yields -1.
        switch (keyCode) {
            case 80:
                return pressed ? android.view.KeyEvent.ACTION_DOWN : android.view.KeyEvent.ACTION_UP;
            default:
                return -1;
        }
    }
}
