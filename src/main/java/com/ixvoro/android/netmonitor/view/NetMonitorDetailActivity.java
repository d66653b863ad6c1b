/*
 * Shows every field of one captured network request. onCreate inflates the layout, binds the text
 * views, reads the RequestDetail that NetMonitorListActivity passes under the "data" extra, and
 * then copies its fields into the views. bindViews must run before fillViews, which writes through
 * the view fields and dereferences detail.
 */
package com.ixvoro.android.netmonitor.view;

import com.ixvoro.android.southeast.core.R;

import app.netmonitor.model.RequestDetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.Format;
import java.text.SimpleDateFormat;

public class NetMonitorDetailActivity extends Activity {
  /**
   * Comes from the "data" Serializable extra; fillViews reads it without a null check, so the
   * extra must be present.
   */
  public RequestDetail detail;

  public TextView hostView;
  public TextView pathView;
  public TextView methodView;
  public TextView clientView;
  public TextView typeView;
  public TextView statusView;
  public TextView startTimeView;
  public TextView endTimeView;
  public TextView requestLengthView;
  public TextView responseLengthView;
  public TextView costView;
  public TextView errorView;
  public TextView contentTypeView;
  public TextView flagView;
  public TextView noteView;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.netmonitor_activity_detail);
    bindViews();
    detail = (RequestDetail) getIntent().getSerializableExtra("data");
    fillViews();
  }

  public void bindViews() {
    hostView = findViewById(R.id.netmonitor_host_text);
    pathView = findViewById(R.id.netmonitor_detail_path_text);
    methodView = findViewById(R.id.netmonitor_detail_method_text);
    clientView = findViewById(R.id.netmonitor_detail_client_text);
    typeView = findViewById(R.id.netmonitor_detail_requestType_text);
    statusView = findViewById(R.id.netmonitor_detail_status_text);
    startTimeView = findViewById(R.id.netmonitor_detail_startTime_text);
    endTimeView = findViewById(R.id.netmonitor_detail_endTime_text);
    requestLengthView = findViewById(R.id.netmonitor_detail_requestLength_text);
    responseLengthView = findViewById(R.id.netmonitor_detail_responseLength_text);
    costView = findViewById(R.id.netmonitor_detail_cost_text);
    errorView = findViewById(R.id.netmonitor_detail_errorMsg_text);
    contentTypeView = findViewById(R.id.netmonitor_detail_contentType_text);
    flagView = findViewById(R.id.netmonitor_detail_flag_text);
    noteView = findViewById(R.id.netmonitor_detail_note_text);
  }

  public void fillViews() {
    hostView.setText(detail.url);
    pathView.setText(detail.path);
    methodView.setText(detail.method);
    clientView.setText(detail.clientIp);
    typeView.setText(detail.requestType);
    // Numbers are turned into strings first because setText(int) would treat an int as a string
    // resource id.
    statusView.setText(Integer.toString(detail.statusCode));

    // Minute precision: seconds are dropped, so a time of 09:05:59 shows as 09:05. The format uses
    // the device's default locale and time zone.
    Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    startTimeView.setText(formatter.format(detail.requestTime));
    endTimeView.setText(formatter.format(detail.responseTime));
    requestLengthView.setText(Long.toString(detail.requestLength));
    responseLengthView.setText(Long.toString(detail.responseLength));
    // costTime is shown as the raw number with no unit added.
    costView.setText(Long.toString(detail.costTime));
    errorView.setText(detail.errorMessage);
    contentTypeView.setText(detail.contentType);

    // flag is an int and goes through Integer.toString for the same resource-id reason as
    // statusCode.
    flagView.setText(Integer.toString(detail.flag));
    noteView.setText(detail.note);
  }
}
