package app.account.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import functions.Function4;

import runtime.Intrinsics;

/**
 * Forwards each chosen date to callback unchanged; DatePickerDialog reports month zero-based, 0 to
 * 11.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Function4 callback;

    public DatePickerListener(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        Function4 function = this.callback;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(datepicker, year, month, dayOfMonth);
    }
}
