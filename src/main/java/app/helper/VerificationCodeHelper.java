/*
 * Drives a "get verification code" button through two states kept in its view tag. A tag of 0
 * means idle: the button is enabled only for an 11-character phone number. A tag of 1 means
 * counting down: the button is disabled and shows the seconds left. startCountdown sets state 1
 * and starts one shared static timer. When the timer finishes it calls resetButton, and
 * cancelCountdown stops it early; both return the button to state 0.
 */
package app.helper;

import android.os.CountDownTimer;
import android.widget.EditText;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

/**
 * 验证码相关控件
 */
public
class VerificationCodeHelper {
    /**
     * Created lazily by startCountdown and reused while non-null, so its callbacks keep updating
     * the views captured at creation until cancelCountdown sets it back to null.
     */
    public static
    CountDownTimer countDownTimer = null;

    /**
     * 重置按钮
     *
     * @param etPhone   手机号输入框
     * @param btnSend   发送按钮
     */
    public static
    void resetButton(EditText etPhone, SuperTextView btnSend, boolean isAccount) {
        showGetCode(etPhone, btnSend, isAccount);
    }


    /**
     * 取消倒计时
     *
     * @param etPhone    获取验证码的手机输入框
     * @param btnGetCode 获取验证码的按钮
     */
    public static
    void cancelCountdown(EditText etPhone, SuperTextView btnGetCode, boolean isAccount) {
        // The button's tag must already hold an Integer set by showGetCode or startCountdown,
        // because unboxing a missing tag fails. The view is reset only while a countdown is
        // showing.
        if (1 == (Integer) btnGetCode.getTag()) {
            // 重置倒计时界面的状态
            showGetCode(etPhone, btnGetCode, isAccount);
        }

        // 取消倒计时
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 显示获取验证码按钮
     */
    public static
    void showGetCode(EditText etPhone, SuperTextView btnGetCode, boolean isAccount) {
        btnGetCode.setText(StringUtils.getString(R.string.get_verification_code_str));
        // Tag 0 marks the idle state that updateButtonState requires before it changes anything.
        btnGetCode.setTag(0);
        updateButtonState(etPhone, btnGetCode, isAccount);
    }

    /**
     * 更新按钮状态
     */
    public static
    void updateButtonState(EditText etPhone, SuperTextView btnGetCode, boolean isAccount) {
        // Skipping non-idle buttons keeps text edits during a countdown from re-enabling the
        // button.
        if (0 != (Integer) btnGetCode.getTag()) {
            return;
        }

        String phoneNumber = etPhone.getText().toString();
        // Only an 11-character input that is not blank enables sending. For example, ten digits
        // keeps the button unclickable and grey.
        if (phoneNumber.length() != 11 || StringUtils.isTrimEmpty(phoneNumber)) {
            btnGetCode.setClickable(false);
            // The account style recolours the filled background, while the other style recolours
            // the outline and the text.
            if (isAccount) {
                btnGetCode.setSolid(ColorUtils.getColor(R.color.color_DBE1E5));
            }
            else {
                btnGetCode.setStrokeColor(ColorUtils.getColor(R.color.color_BDBDBD));
                btnGetCode.setTextColor(ColorUtils.getColor(R.color.color_BDBDBD));
            }
        }
        else {
            btnGetCode.setClickable(true);
            if (isAccount) {
                btnGetCode.setSolid(ColorUtils.getColor(R.color.color_18AEFF));
            }
            else {
                btnGetCode.setStrokeColor(ColorUtils.getColor(R.color.color_18AEFF));
                btnGetCode.setTextColor(ColorUtils.getColor(R.color.color_18AEFF));
            }
        }
    }

    /**
     * 开始倒计时
     */
    public static
    void startCountdown(final EditText etPhone, final SuperTextView btnSend, final boolean isAccount) {
        if (null == countDownTimer) {
            // The total of 60500 ms makes the first tick, which comes almost at once, read 60
            // after integer division rather than 59, and then one tick follows each second.
            countDownTimer = new CountDownTimer(60500, 1000) {
                @Override
                public
                void onTick(long millisUntilFinished) {
                    String sText = StringUtils.getString(R.string.resend_str) + millisUntilFinished / 1000;
                    btnSend.setText(sText);
                }

                @Override
                public
                void onFinish() {
                    // Finishing returns the button to the idle state through showGetCode.
                    resetButton(etPhone, btnSend, isAccount);
                }
            };
        }

        countDownTimer.start();
        btnSend.setClickable(false);
        // Tag 1 marks the countdown state, which blocks updateButtonState and lets cancelCountdown
        // know it must reset the label.
        btnSend.setTag(1);

        if (isAccount) {
            btnSend.setSolid(ColorUtils.getColor(R.color.color_DBE1E5));
        }
        else {
            btnSend.setStrokeColor(ColorUtils.getColor(R.color.color_BDBDBD));
            btnSend.setTextColor(ColorUtils.getColor(R.color.color_BDBDBD));
        }
    }
}
