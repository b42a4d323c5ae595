/*
 * Tests RxPermissions.requestEach on a Robolectric FragmentActivity. Permissions already granted
 * are emitted at once, and the rest go to the system in one request. One Permission comes back for
 * each name, in the order asked. The system's answer is simulated by calling
 * onRequestPermissionsResult with the recorded request, then idling the main looper.
 */
package com.tbruyelle.rxpermissions3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxPermissionsTest {
    private static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionIsEmittedWithoutAskingTheSystem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IMAGES);

        TestObserver<Permission> observer = new RxPermissions(activity).requestEach(IMAGES).test();

        // The stream must complete with the single granted result.
        observer.assertValues(new Permission(IMAGES, true, false)).assertComplete();
        // The system is never asked when every permission is already granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void eachAnswerOfTheSystemIsEmittedInTheOrderAsked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IMAGES);
        // This is why AUDIO's expected Permission below carries true as its third argument.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);

        TestObserver<Permission> observer = new RxPermissions(activity).requestEach(IMAGES, CAMERA, AUDIO).test();
        // The granted result arrives at once, while the stream waits for the system's answer to
        // the others.
        observer.assertValues(new Permission(IMAGES, true, false)).assertNotComplete();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the permissions not yet granted are requested, in their original order.
        assertArrayEquals(new String[]{CAMERA, AUDIO}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Lets the delivered results reach the observer before the final check.
        shadowOf(Looper.getMainLooper()).idle();

        observer.assertValues(new Permission(IMAGES, true, false), new Permission(CAMERA, true, false),
                new Permission(AUDIO, false, true)).assertComplete();
    }
}
