/*
 * Stand-in for the native game (libgame), which is not here: a Robolectric shadow of the native
 * methods that the Java side calls. Each call is recorded with its arguments, in order, for the
 * start and the tests. It stands as NuanNuanAndroid's shadow, so it keeps ShadowActivity's work.
 */
package stubs;

import com.alnelia.huanzhuang.NuanNuanAndroid;
import com.fentavik.Base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(NuanNuanAndroid.class)
public class NativeGame extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void getChanelID(int channel) {
        calls.add("getChanelID(" + channel + ")");
    }

    @Implementation
    protected static void sendContent(String strContent) {
        calls.add("sendContent(\"" + strContent + "\")");
    }

    @Implementation
    protected static void statementAndMoregame(int state, int countryCode, int size) {
        calls.add("statementAndMoregame(" + state + "," + countryCode + "," + size + ")");
    }

    @Implementation
    protected static void onBuyItemOver2(int i) {
        calls.add("onBuyItemOver2(" + i + ")");
    }

    @Implementation
    protected static void buyMMFail() {
        calls.add("buyMMFail()");
    }

    @Implementation
    protected static void tvAdCallback(int type) {
        calls.add("tvAdCallback(" + type + ")");
    }

    @Implementation
    protected static void closeMore() {
        calls.add("closeMore()");
    }

    /** Base's natives. */
    @Implements(Base.class)
    public static class BaseNatives {
        @Implementation
        protected static void redeemcoin(int item) {
            calls.add("redeemcoin(" + item + ")");
        }
    }
}
