package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of Activity.startActivityIfNeeded: Robolectric's activity manager drops the
 * intent, so it is handed on as startActivity hands it, where getNextStartedActivity finds it.
 */
@Implements(Activity.class)
public class StartIfNeededShadow extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        this.activity.startActivity(intent, options);
        return true;
    }
}
