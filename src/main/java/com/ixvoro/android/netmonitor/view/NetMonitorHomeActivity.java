/*
 * Lists one summary row per distinct request URL in the network log. initViews sets up the list
 * and starts loadThread. On a background thread, loadThread reads the URLs, asks the database for
 * the cost, size and count aggregates of each, and splits each URL into host and path. It then
 * posts updateTask to the main thread to hand the finished list to the adapter. Tapping a row
 * opens NetMonitorListActivity for that row's URL.
 */
package com.ixvoro.android.netmonitor.view;

import app.netmonitor.db.NetworkDatabaseHelper;

import com.ixvoro.android.southeast.core.R;

import app.netmonitor.model.RequestSummary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NetMonitorHomeActivity extends Activity {

  public RecyclerView recyclerView;
  public RecordAdapter adapter;
  public List<RequestSummary> records;

  /**
   * Filled by loadThread in the same order as records, so a row position indexes both lists.
   */
  public List<String> urls;
  public Handler handler;

  /**
   * Created with the activity and started once from initViews; a Thread can be started only once.
   */
  public Thread loadThread = new Thread(new Runnable() {
    @Override
    public void run() {
      NetworkDatabaseHelper databaseHelper = NetworkDatabaseHelper.getInstance();
      urls = databaseHelper.getUrls();

      for (String url : urls) {
        RequestSummary summary = new RequestSummary();
        summary.maxCostTime = databaseHelper.maxCostTime(url);
        summary.minCostTime = databaseHelper.minCostTime(url);
        summary.averageCostTime = databaseHelper.averageCostTime(url);
        summary.maxRequestLength = databaseHelper.maxRequestLength(url);
        summary.minRequestLength = databaseHelper.minRequestLength(url);
        summary.averageRequestLength = databaseHelper.averageRequestLength(url);
        summary.maxResponseLength = databaseHelper.maxResponseLength(url);
        summary.minResponseLength = databaseHelper.minResponseLength(url);
        summary.averageResponseLength = databaseHelper.averageResponseLength(url);
        summary.count = databaseHelper.countByUrl(url);
        summary.successCount = databaseHelper.countSuccessfulRequests(url);

        //分离host和path
        String[] tokens = url.split("/");
        if (tokens.length >= 3) {
          summary.host = tokens[0] + "//" + tokens[2];
        }

        StringBuilder pathBuilder = new StringBuilder();
        // split drops trailing empty tokens, so a URL ending in / right after the host yields an
        // empty path.
        for (int i = 3; i < tokens.length; i++) {
          pathBuilder.append("/");
          pathBuilder.append(tokens[i]);
        }
        summary.path = pathBuilder.toString();

        records.add(summary);
      }
      // handler was created on the main thread in initViews, so updateTask runs there, where the
      // adapter may be touched.
      handler.post(updateTask);
    }
  });

  public Runnable updateTask = new Runnable() {
    @Override
    public void run() {
      adapter.setRecords(records);
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.netmonitor_activity_home);

    initViews();
  }

  public final void initViews() {
    recyclerView = findViewById(R.id.netmonitor_recycler_view);
    // handler and records must exist before loadThread.start below, since the thread uses both.
    handler = new Handler();
    records = new ArrayList<>();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new RecordAdapter(this);
    recyclerView.setAdapter(adapter);

    adapter.setItemClickListener(new RecordAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {
        Bundle bundle = new Bundle();
        bundle.putString("url", urls.get(position));
        Intent intent = new Intent(NetMonitorHomeActivity.this,
                NetMonitorListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });

    loadThread.start();
  }

}
