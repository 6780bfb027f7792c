/*
 * Bottom dialog for picking a day and a time: one list holds today plus the next six days, the
 * other holds times for the chosen day, and confirm passes the chosen time to the listener. show
 * builds the day list with today checked and calls onDateSelected for it. onDateSelected, also
 * called by the date adapter, rebuilds the time list and selects its first row through
 * onTimeSelected, the only writer of selectedDate. The dialog fills the screen width and two
 * thirds of the screen height.
 */
package com.tellador.customer.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.ScreenUtil;
import com.tellador.customer.view.adapter.DialogSubscribeDateAdapter;
import com.tellador.customer.view.adapter.DialogSubscribeTimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubscribeDateDialog implements DialogSubscribeDateAdapter.OnDateSelectedListener, DialogSubscribeTimeAdapter.OnTimeSelectedListener {

    private Context context;
    private Dialog dialog = null;
    private RecyclerView dateList;
    private RecyclerView timeList;
    /**
     * Holds the time row chosen last, not just the day. It stays null until show runs, and only
     * onTimeSelected writes it.
     */
    private Date selectedDate;
    private OnDateConfirmListener listener;

    public SubscribeDateDialog(Context context){
        this.context = context;
        dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe, null);
        dialogView.findViewById(R.id.dialog_subscribe_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_subscribe_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateConfirmed(selectedDate);
                }
            }
        });
        dateList = dialogView.findViewById(R.id.dialog_subscribe_date_rv);
        timeList = dialogView.findViewById(R.id.dialog_subscribe_time_rv);
        dateList.setLayoutManager(new LinearLayoutManager(context));
        timeList.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        // The division comes first: on a 2400 px screen, 2400 / 3 * 2 gives 1600 px.
        params.height = ScreenUtil.getScreenHeight(context) / 3 * 2;
        dialogView.setLayoutParams(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
    }

    public void setListener(OnDateConfirmListener listener) {
        this.listener =  listener;
    }

    public void show() {
        List<ConfirmProductDate> dateList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            ConfirmProductDate model = new ConfirmProductDate();
            // Each day keeps the current time of day, because only the day field is advanced.
            model.setDate(new Date(cal.getTimeInMillis()));
            dateList.add(model);
            // The default lenient Calendar rolls day 31 plus 1 into day 1 of the following month.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        }
        dateList.get(0).setChecked(true);
        DialogSubscribeDateAdapter adapter = new DialogSubscribeDateAdapter(context, dateList);
        adapter.setOnDateSelectedListener(this);
        this.dateList.setAdapter(adapter);
        // Fills the time list for today so both lists have content on first display.
        onDateSelected(dateList.get(0).getDate());
        dialog.show();
    }

    @Override
    public void onTimeSelected(Date date) {
        // Called by the time adapter when a row is tapped and by onDateSelected for the default.
        // The stored date includes the chosen day.
        this.selectedDate = date;
    }

    @Override
    public void onDateSelected(Date date) {
        List<ConfirmProductDate> timeList = new ArrayList<ConfirmProductDate>();
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        boolean finished = false;
        // Only today's list starts from the next slot after now; any other day starts at midnight.
        if (cal.get(Calendar.YEAR) == current.get(Calendar.YEAR)
            && cal.get(Calendar.MONTH) == current.get(Calendar.MONTH)
            && cal.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)
        ) {
            current.set(Calendar.SECOND, 0);
            current.set(Calendar.MILLISECOND, 0);
            // For today the list starts with an entry that is checked and has no date set, placed
            // ahead of the clock times.
            ConfirmProductDate today = new ConfirmProductDate();
            today.setChecked(true);
            timeList.add(today);
            int cur = current.get(Calendar.MINUTE);
            // Rounds up to the next 10-minute mark: 14:07 becomes 14:10 and 14:55 becomes 15:00.
            // Exact marks also move up, so 14:20 becomes 14:30.
            if (cur < 10) {
                current.set(Calendar.MINUTE, 10);
            } else if (cur < 20) {
                current.set(Calendar.MINUTE, 20);
            } else if (cur < 30) {
                current.set(Calendar.MINUTE, 30);
            } else if (cur < 40) {
                current.set(Calendar.MINUTE, 40);
            } else if (cur < 50) {
                current.set(Calendar.MINUTE, 50);
            } else {
                current.set(Calendar.MINUTE, 0);
                // At minute 50 or later in hour 23, the hour becomes 24, which the lenient
                // Calendar rolls into midnight of the next day.
                current.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY) + 1);
            }
            // Adds 5-minute steps from the rounded start through 23:55 inclusive. Starting at
            // 23:40, for example, gives 23:40, 23:45, 23:50 and 23:55.
            while (!finished) {
                ConfirmProductDate model = new ConfirmProductDate();
                model.setDate(current.getTime());
                timeList.add(model);
                if (current.get(Calendar.HOUR_OF_DAY) == 23 && current.get(Calendar.MINUTE) == 55) {
                    finished = true;
                }
                // Minutes past 59 roll into the next hour through the lenient Calendar.
                current.set(Calendar.MINUTE, current.get(Calendar.MINUTE) + 5);
            }
        } else {
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // Any other day gets 288 rows from 00:00 to 23:55 at 5-minute steps.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            while (!finished) {
                ConfirmProductDate model = new ConfirmProductDate();
                model.setDate(cal.getTime());
                timeList.add(model);
                if (cal.get(Calendar.HOUR_OF_DAY) == 23 && cal.get(Calendar.MINUTE) == 55) {
                    finished = true;
                }
                cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 5);
            }
            // On other days the 00:00 row starts checked.
            timeList.get(0).setChecked(true);
        }
        DialogSubscribeTimeAdapter timeAdapter = new DialogSubscribeTimeAdapter(context, timeList);
        timeAdapter.setOnTimeSelectedListener(this);
        this.timeList.setAdapter(timeAdapter);
        if (timeList.size() > 0) {
            // Selects the first row on either branch, matching the entry shown as checked.
            onTimeSelected(timeList.get(0).getDate());
        }
    }

    public interface OnDateConfirmListener {
        void onDateConfirmed(Date date);
    }
}
