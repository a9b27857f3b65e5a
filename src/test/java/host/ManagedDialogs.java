package host;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's showDialog prepares a managed dialog before creating its content, which Android
 * never does; this lets Android's own showDialog run instead.
 */
@Implements(Activity.class)
public class ManagedDialogs extends ShadowActivity {
    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        // @Direct reaches Activity's own showDialog past this shadow, so the call does not come
        // back here.
        return reflector(ActivityDirect.class, realActivity).showDialog(id, args);
    }

    @ForType(Activity.class)
    interface ActivityDirect {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
