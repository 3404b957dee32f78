/*
 * Checks how PermissionsActivity answers refused permissions, feeding results straight into
 * onRequestPermissionsResult and inspecting the dialog that appears. After a single refusal,
 * tapping the skip button must store xp_jump_permissions and finish the page. When
 * READ_PHONE_STATE is set to show a rationale and CAMERA is not, only the settings dialog may be
 * shown. Button texts are resolved by resource name via XiPuUtil.selectFindRes.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.dravonia.cardgame.GameRun;
import com.valtavo.msdk.model.PolicyModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void skippingAfterARefusalIsStoredSoThePageIsNotReopened() {
        // SharedPrefsHelper is given the application context first, because the stored flag is
        // read back below through getInstance.
        SharedPrefsHelper.setAppContext(RuntimeEnvironment.getApplication());
        PolicyModel policy = new PolicyModel();
        policy.setIs_show(1);
        ParamUtil.setPolicyModel(policy);
        PermissionsActivity page = Robolectric.buildActivity(PermissionsActivity.class).setup().get();

        // The result is delivered directly with one denied permission, so no system prompt is
        // involved.
        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        View skip = GameRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(XiPuUtil.selectFindRes(page, "string", "xp_bind_jump")));
        // The skip button is found by its label in the latest dialog; null here means the refusal
        // dialog has no skip choice.
        assertNotNull(skip);
        skip.performClick();

        // The stored flag is what keeps the page from being opened again later.
        assertEquals(true, SharedPrefsHelper.getInstance().getValue("xp_jump_permissions", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPermanentRefusalAmongOthersOpensOnlyTheSettingsDialog() {
        PermissionsActivity page = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Only READ_PHONE_STATE is set to show a rationale; CAMERA keeps the default of false.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Exactly one shown dialog means no second prompt was stacked beside the settings one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNotNull(GameRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(XiPuUtil.selectFindRes(page, "string", "xp_permission_to_setting"))));
    }
}
