package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** The host's startActivityIfNeeded, which Robolectric drops: handed on as startActivity. */
@Implements(Activity.class)
public class StartIfNeededShadow extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        // requestCode is dropped. The intent is recorded as a plain start, so
        // getNextStartedActivity sees it.
        this.activity.startActivity(intent, options);
        // Always reports the activity as started.
        return true;
    }
}
