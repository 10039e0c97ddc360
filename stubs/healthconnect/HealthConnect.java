// A stand-in for Health Connect, the phone's health-records app that the app reads sleep, steps,
// distance and calories from: a host that can't be had here. From Android 14 on Health Connect is
// the framework's "healthconnect" service; this publishes that service in Robolectric, keeps the
// records it is given and answers the framework's reads from them by record type and time. Its
// permission screen grants or refuses the health permissions the app asks for, and refuses them to
// an app that declares no screen explaining its use of them.
package healthconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.health.connect.HealthConnectException;
import android.health.connect.HealthPermissions;
import android.health.connect.aidl.HealthConnectExceptionParcel;
import android.health.connect.aidl.IHealthConnectService;
import android.health.connect.aidl.IReadRecordsResponseCallback;
import android.health.connect.aidl.ReadRecordsRequestParcel;
import android.health.connect.aidl.ReadRecordsResponseParcel;
import android.health.connect.aidl.RecordsParcel;
import android.health.connect.datatypes.IntervalRecord;
import android.health.connect.internal.datatypes.IntervalRecordInternal;
import android.health.connect.internal.datatypes.utils.RecordTypePermissionCategoryMapper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HealthConnect {

    private final List<IntervalRecordInternal<?>> records = new CopyOnWriteArrayList<>();

    private HealthConnect() {
    }

    /** Puts Health Connect, holding no records, on the phone. */
    public static HealthConnect install() {
        HealthConnect host = new HealthConnect();
        IHealthConnectService service = (IHealthConnectService) Proxy.newProxyInstance(
                HealthConnect.class.getClassLoader(), new Class<?>[]{IHealthConnectService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("readRecords")) {
                        host.read((ReadRecordsRequestParcel) args[1], (IReadRecordsResponseCallback) args[2]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService.class, service);
        return host;
    }

    /** A sleep, steps, distance or calories record written by another app, which Health Connect keeps under an id of its own. */
    public void add(IntervalRecord record, String writtenBy) {
        IntervalRecordInternal<?> stored = (IntervalRecordInternal<?>) record.toRecordInternal();
        stored.setUuid(UUID.randomUUID());
        stored.setPackageName(writtenBy);
        records.add(stored);
    }

    /**
     * The records of the asked type that overlap the asked time, oldest first unless asked
     * otherwise; refused to an app that doesn't hold the type's read permission.
     */
    private void read(ReadRecordsRequestParcel request, IReadRecordsResponseCallback callback) throws Exception {
        String permission = HealthPermissions.getHealthReadPermission(
                RecordTypePermissionCategoryMapper.getHealthPermissionCategoryForRecordType(request.getRecordType()));
        if (RuntimeEnvironment.getApplication().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            callback.onError(new HealthConnectExceptionParcel(
                    new HealthConnectException(HealthConnectException.ERROR_SECURITY, permission + " not granted")));
            return;
        }
        List<IntervalRecordInternal<?>> found = new ArrayList<>();
        for (IntervalRecordInternal<?> r : records) {
            if (r.getRecordType() == request.getRecordType() && r.getStartTimeInMillis() < request.getEndTime()
                    && r.getEndTimeInMillis() >= request.getStartTime()) found.add(r);
        }
        Comparator<IntervalRecordInternal<?>> byStart = Comparator.comparingLong(IntervalRecordInternal::getStartTimeInMillis);
        found.sort(request.isAscending() ? byStart : byStart.reversed());
        callback.onResult(new ReadRecordsResponseParcel(new RecordsParcel(new ArrayList<>(found)), -1));
    }

    /** The user's answer on the last Health Connect permission screen that the activity opened. */
    public static void answer(Activity activity, boolean grant) {
        Intent screen = null;
        for (ShadowActivity.IntentForResult opened; (opened = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(opened.intent.getAction())) screen = opened.intent;
        }
        String[] asked = screen.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Health Connect lists only apps that show why they ask: the screen behind its privacy-policy link.
        grant &= !activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW_PERMISSION_USAGE)
                .addCategory("android.intent.category.HEALTH_PERMISSIONS").setPackage(activity.getPackageName()), 0).isEmpty();
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(asked[i]);
                activity.getPackageManager().grantRuntimePermission(activity.getPackageName(), asked[i], Process.myUserHandle());
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }
}
