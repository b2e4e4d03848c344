package com.dorvetra.migu.xbly.base.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.dorvetra.migu.R;

public class ProfileDateDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener  {

    private final DatePicker datePicker;

    private final DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * @param context The context the dialog is to run in.
     */
    protected ProfileDateDialog(@NonNull Context context) {
        this(context, 0, null, -1, -1, -1);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param themeResId the resource ID of the theme against which to inflate
     *                   this dialog, or 0 to use the parent
     *                   {@code context}'s default date picker dialog theme
     */
    protected ProfileDateDialog(@NonNull Context context, @StyleRes int themeResId) {
        this(context, themeResId, null, -1, -1, -1);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param listener The listener to call when the user sets the date.
     * @param year The initially selected year.
     * @param month The initially selected month of the year (0 for January,
     *              11 for December).
     * @param dayOfMonth The initially selected day of month (1-31, depending
     *                   on month).
     */
    protected ProfileDateDialog(@NonNull Context context,
                                  @Nullable DatePickerDialog.OnDateSetListener listener,
                                  int year, int month, int dayOfMonth) {
        this(context, 0, listener, year, month, dayOfMonth);
    }

    static int resolveTheme(Context context, @StyleRes int themeId) {
        if (themeId == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    android.R.attr.datePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeId;
    }

    /**
     * @param context The context the dialog is to run in.
     * @param themeResId the resource ID of the theme against which to inflate
     *                   this dialog, or 0 to use the parent
     *                   {@code context}'s default date picker dialog theme
     * @param listener The listener to call when the user sets the date.
     * @param year The initially selected year.
     * @param month The initially selected month of the year (0 for January,
     *              11 for December).
     * @param dayOfMonth The initially selected day of month (1-31, depending
     *                   on month).
     */
    public ProfileDateDialog(Context context, @StyleRes int themeResId,
                               DatePickerDialog.OnDateSetListener listener, int year, int month,
                               int dayOfMonth) {
        super(context, resolveTheme(context, themeResId));

        dateSetListener = listener;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_profile_date_picker, null);
        setView(view);

        setButton(DialogInterface.BUTTON_POSITIVE, "确定", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this);

        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.init(year, month, dayOfMonth, this);
        hideDayPicker();
    }

    /**
     * Returns the {@link DatePicker} contained in this dialog.
     *
     * @return The date picker view.
     */
    public DatePicker getDatePicker() {
        return datePicker;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                cancel();
                break;
            case BUTTON_POSITIVE:
                if (dateSetListener != null) {
                    datePicker.clearFocus();
                    dateSetListener.onDateSet(datePicker,
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
                break;
        }
    }

    @Override public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        datePicker.init(year, month, dayOfMonth, this);
        setTitle(year + "年");
    }

    private void hideDayPicker() {
        NumberPicker day = findNumberPicker(datePicker);
        if (day != null) day.setVisibility(View.GONE);
    }

    // Returns the last child of the first group that holds a NumberPicker.
    private NumberPicker findNumberPicker(ViewGroup vg) {
        if (vg == null) return null;

        for (int i = 0, count = vg.getChildCount(); i < count; i++) {
            View child = vg.getChildAt(i);

            if (child instanceof NumberPicker) {
                return (NumberPicker) vg.getChildAt(count - 1);
            } else if (child instanceof ViewGroup) {
                NumberPicker target = findNumberPicker((ViewGroup) child);
                if (target != null) return target;
            }
        }

        return null;
    }
}
