/*
 * Shows the individual requests logged for one URL, filtered by a start and end date and sorted by
 * a chosen field and order. The URL comes from the "url" extra. The four filter values live only
 * as the text of four TextViews, which the pickers and dialogs in clickListener set. loadRecords
 * runs loadTask on a new thread, which queries the database with those texts and posts the result
 * back through handler; showTask then refreshes the adapter and the total count. Tapping a row
 * opens NetMonitorDetailActivity with that RequestDetail.
 */
package com.ixvoro.android.netmonitor.view;

import app.netmonitor.db.NetworkDatabaseHelper;

import com.ixvoro.android.southeast.core.R;

import app.netmonitor.model.RequestDetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

public class NetMonitorListActivity extends Activity {

  //字段名集合
  public final static String[] sortFields = {"requestTime", "requestLength", "responseLength", "costTime"};

  public String url;
  public RecyclerView recyclerView;
  public TextView totalView;
  public TextView refreshView;
  public TextView startDateView;
  public TextView endDateView;
  public TextView sortFieldView;
  public TextView sortOrderView;
  public RequestAdapter adapter;
  /**
   * Replaced as a whole on the main thread each time a query finishes; row clicks index into it.
   */
  public List<RequestDetail> records;

  public Handler handler;
  public Runnable loadTask = new Runnable() {
    @Override
    public void run() {
      NetworkDatabaseHelper databaseHelper = NetworkDatabaseHelper.getInstance();
      // Reads the current filter texts and url from the views; an untouched view passes whatever
      // text the layout gave it.
      final List<RequestDetail> result = databaseHelper.queryRecords(startDateView.getText().toString(),
              endDateView.getText().toString(),
              url, sortFieldView.getText().toString(),
              sortOrderView.getText().toString());


      // The result is handed to the main thread before records and the adapter are touched.
      handler.post(new Runnable() {
        @Override
        public void run() {
          records = result;
          showTask.run();
        }
      });
    }
  };

  public Runnable showTask = new Runnable() {
    @Override
    public void run() {
      adapter.setRecords(records);
      // The label is followed by records.size(), the row count after filtering.
      totalView.setText("总条数：" + records.size());
    }
  };

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.netmonitor_list_startdate_text) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(NetMonitorListActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months start at 0, hence the +1; no zero padding is added, so
                    // month index 0 and day 5 give year-1-5.
                    startDateView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                  }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
      } else if (v.getId() == R.id.netmonitor_list_enddate_text) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(NetMonitorListActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    endDateView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                  }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
      } else if (v.getId() == R.id.netmonitor_list_sortfield_text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NetMonitorListActivity.this)
                .setItems(sortFields, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    sortFieldView.setText(sortFields[which]);
                    dialog.dismiss();
                  }
                });
        builder.create().show();
      } else if (v.getId() == R.id.netmonitor_list_sortorder_text) {
        // The chosen label itself, not an index, is written to sortOrderView and later passed as
        // the sort order.
        final String[] sortOrder = {"升序", "降序"};
        AlertDialog.Builder builder = new AlertDialog.Builder(NetMonitorListActivity.this)
                .setItems(sortOrder, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    sortOrderView.setText(sortOrder[which]);
                    dialog.dismiss();
                  }
                });
        builder.create().show();
      }

    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.netmonitor_activity_list);

    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // getExtras() returns null when the intent carries no extras, so this activity expects to be
    // started with the "url" bundle that NetMonitorHomeActivity sets.
    url = bundle.getString("url");

    initViews();
  }

  public final void initViews() {
    recyclerView = findViewById(R.id.netmonitor_list_recyclerview);
    totalView = findViewById(R.id.netmonitor_list_total_text);
    refreshView = findViewById(R.id.netmonitor_list_refresh_text);
    startDateView = findViewById(R.id.netmonitor_list_startdate_text);
    endDateView = findViewById(R.id.netmonitor_list_enddate_text);
    sortFieldView = findViewById(R.id.netmonitor_list_sortfield_text);
    sortOrderView = findViewById(R.id.netmonitor_list_sortorder_text);

    startDateView.setOnClickListener(clickListener);
    endDateView.setOnClickListener(clickListener);
    sortFieldView.setOnClickListener(clickListener);
    sortOrderView.setOnClickListener(clickListener);

    refreshView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadRecords();
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new RequestAdapter(this);
    //添加分割线
    DividerItemDecoration decoration =
            new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    //设置分割线
    decoration.setDrawable(getResources().getDrawable(R.drawable.netmonitor_view_divider_width_1dp));
    recyclerView.addItemDecoration(decoration);

    recyclerView.setAdapter(adapter);

    // handler must exist before the first loadRecords, since loadTask posts to it.
    handler = new Handler();
    loadRecords();

    adapter.setItemClickListener(new RecordAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {
        Bundle bundle = new Bundle();
        // records.get(position) relies on the adapter holding the same list as records, which
        // showTask ensures.
        bundle.putSerializable("data", records.get(position));
        Intent intent = new Intent(NetMonitorListActivity.this,
                NetMonitorDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }

  /**
   * Each call starts its own thread, so repeated refresh taps can run queries side by side;
   * whichever finishes last decides what is shown.
   */
  public void loadRecords() {
    Thread loadThread = new Thread(loadTask);
    loadThread.start();
  }
}
