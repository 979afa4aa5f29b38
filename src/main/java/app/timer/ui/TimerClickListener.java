/*
 * Handles the timer dialog's two buttons by the id given at construction. Id 0 starts TimerService
 * in the foreground with the picked duration and then dismisses; any other id only dismisses.
 * Dismissing runs TimerDismissListener in both cases.
 */
package app.timer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvirix.quicktimer.presentation.TimerService;

public final class TimerClickListener implements View.OnClickListener {

    public final int dialogButtonId;
    public final TimerDialog onBtnClickHandler;

    public TimerClickListener(TimerDialog onBtnClickListener,
                              int dialogButtonId) {
        this.dialogButtonId = dialogButtonId;
        onBtnClickHandler = onBtnClickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (dialogButtonId) {
            case 0:
                TimerDialog timerDialog = onBtnClickHandler;
                Context context = timerDialog.getContext();

                long durationMillis = timerDialog.getDurationMillis();
                Intent intent = new Intent(context, TimerService.class);
                // The duration travels as a long under the time_millis key.
                intent.putExtra("time_millis", durationMillis);
                try {
                    context.startForegroundService(intent);
                } catch (Exception exception) {
                    // Any exception from the start shows a short toast instead, and the dialog is
                    // dismissed either way.
                    Toast.makeText(context, 2131820593, Toast.LENGTH_SHORT).show();
                }

                timerDialog.dismiss();
                break;

            default:
                onBtnClickHandler.dismiss();
                break;
        }
    }
}
