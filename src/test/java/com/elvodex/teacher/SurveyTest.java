/*
 * Drives the health screening survey, which is reached by signing in with an account that is sent
 * to HealthActivity. Three No answers post one Pass result and open TeacherPassActivity, while a
 * Yes opens PermissionActivity and posts nothing. Losing the service blocks the pass. The pass
 * screen shows the staff name, today's date and a QR code of the person number, which is checked
 * by decoding it with ZXing. openSurvey is the shared way in and returns once the first question
 * has arrived.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elvodex.teacher.activities.HealthActivity;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.activities.PermissionActivity;
import com.elvodex.teacher.activities.TeacherPassActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SurveyTest extends AppDriver {

    private HealthActivity openSurvey() throws Exception {
        HealthActivity health = follow(typeLogin("jcarter@schoolapp.example", "carter2026"), HealthActivity.class);
        // The questions load asynchronously, so the survey is only used once the question text is
        // non-empty.
        waitUntil(() -> text(health, R.id.tvQuestion).length() > 0);
        return health;
    }

    @Test
    public void noToEveryQuestionPostsAPassAndOpensThePass() throws Exception {
        HealthActivity health = openSurvey();
        assertEquals("Health Screening Question 1", text(health, R.id.tvQuestionNo));
        health.findViewById(R.id.btnNo).performClick();
        health.findViewById(R.id.btnNo).performClick();
        assertEquals("Health Screening Question 3", text(health, R.id.tvQuestionNo));
        health.findViewById(R.id.btnNo).performClick();
        follow(health, TeacherPassActivity.class);
        // Exactly one result is posted, and its StudentId is "1001".
        assertEquals(1, service.surveyResults.size());
        assertEquals("Pass", service.surveyResults.get(0).getAsJsonObject().get("SurveyResult").getAsString());
        assertEquals("1001", service.surveyResults.get(0).getAsJsonObject().get("StudentId").getAsString());
    }

    @Test
    public void withoutTheServiceNoPassIsGiven() throws Exception {
        HealthActivity health = openSurvey();
        health.findViewById(R.id.btnNo).performClick();
        health.findViewById(R.id.btnNo).performClick();
        // The service is stopped before the third answer, so posting the result fails; a toast
        // appears and no pass screen opens.
        service.stop();
        health.findViewById(R.id.btnNo).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(health).getNextStartedActivity());

        // The questions never arrive, and a No answers nothing.
        HealthActivity unanswered = Robolectric.buildActivity(HealthActivity.class).setup().get();
        unanswered.findViewById(R.id.btnNo).performClick();
        assertNull(shadowOf(unanswered).getNextStartedActivity());
        assertEquals("", text(unanswered, R.id.tvQuestion));
    }

    @Test
    public void anyYesEndsTheSurveyWithoutAResult() throws Exception {
        HealthActivity health = openSurvey();
        health.findViewById(R.id.btnNo).performClick();
        health.findViewById(R.id.btnYes).performClick();
        PermissionActivity refused = follow(health, PermissionActivity.class);
        refused.findViewById(R.id.btnClose).performClick();
        // Closing the refusal screen finishes it.
        assertTrue(refused.isFinishing());
        assertEquals(0, service.surveyResults.size());
    }

    @Test
    public void passShowsTheStaffWithTheirNumberAsQrAndGoesOn() throws Exception {
        // openSurvey is used only to create the session, and the pass screen is then built
        // directly.
        openSurvey();
        TeacherPassActivity pass = Robolectric.buildActivity(TeacherPassActivity.class).setup().get();
        assertEquals("James Carter", text(pass, R.id.tvStaffName));
        // The expected date uses the MM/dd/yyyy pattern in the default time zone at the moment of
        // the test.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()),
                text(pass, R.id.tvCurrentDate));
        Bitmap qr = ((BitmapDrawable) ((ImageView) pass.findViewById(R.id.ivStaffQr)).getDrawable()).getBitmap();
        // ZXing reads the pixels copied from the ImageView's bitmap, so the test checks the drawn
        // code and not just the input to it.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("5003", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        pass.findViewById(R.id.btnClose).performClick();
        // Closing the pass leads to the main screen.
        assertNotNull(follow(pass, MainActivity.class));
    }
}
