/*
 * RecyclerView adapter that shows one RequestSummary per row and reports row taps. setRecords
 * swaps in a new list and redraws every row. RecordViewHolder fills a row's thirteen text views
 * from a summary and colours the three cost figures. OnItemClickListener is shared with
 * RequestAdapter, which hands it RequestDetail objects instead.
 */
package com.ixvoro.android.netmonitor.view;

import com.ixvoro.android.southeast.core.R;

import app.netmonitor.model.RequestSummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public OnItemClickListener itemClickListener;
  /**
   * Null until setRecords runs; getItemCount then reports zero rows.
   */
  public List<RequestSummary> records;

  public RecordAdapter(Context context) {
    this.context = context;
  }

  public void setRecords(List<RequestSummary> records) {
    // The list is kept by reference, not copied, so later changes to it show only after another
    // notify.
    this.records = records;
    notifyDataSetChanged();
  }

  public void setItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    if (records == null) {
      return 0;
    }

    return records.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates RecordViewHolder.
    RecordViewHolder categoryHolder = (RecordViewHolder)holder;
    RequestSummary summary = this.records.get(position);
    categoryHolder.bind(position, summary);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.netmonitor_item_layout_record, parent, false);
    RecordViewHolder viewHolder = new RecordViewHolder(itemView);
    return viewHolder;
  }

  /**
   * Inner (non-static) class so bind can reach the adapter's context and itemClickListener.
   */
  public class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView requestTimeView;
    public TextView responseTimeView;
    public TextView totalTimeView;
    public TextView dnsTimeView;
    public TextView connectTimeView;
    public TextView sslTimeView;
    public TextView sendTimeView;
    public TextView waitTimeView;
    public TextView receiveTimeView;
    public TextView pathView;
    public TextView requestLengthView;
    public TextView responseLengthView;
    public TextView urlView;

    public RecordViewHolder(View itemView) {
      super(itemView);

      requestTimeView = itemView.findViewById(R.id.netmonitor_list_record_requestTime_text);
      responseTimeView = itemView.findViewById(R.id.netmonitor_list_record_responseTime_text);
      totalTimeView = itemView.findViewById(R.id.netmonitor_list_record_total_text);
      dnsTimeView = itemView.findViewById(R.id.netmonitor_list_record_dns_text);
      connectTimeView = itemView.findViewById(R.id.netmonitor_list_record_connect_text);
      sslTimeView = itemView.findViewById(R.id.netmonitor_list_record_ssl_text);
      sendTimeView = itemView.findViewById(R.id.netmonitor_list_record_send_text);
      waitTimeView = itemView.findViewById(R.id.netmonitor_list_record_wait_text);
      receiveTimeView = itemView.findViewById(R.id.netmonitor_list_record_receive_text);
      pathView = itemView.findViewById(R.id.netmonitor_detail_client_text);
      requestLengthView = itemView.findViewById(R.id.netmonitor_list_record_requestLength_text);
      responseLengthView = itemView.findViewById(R.id.netmonitor_list_total_text);
      urlView = itemView.findViewById(R.id.netmonitor_host_text);
    }

    public void bind(final int position, final RequestSummary summary) {

      // 耗时超过 500 时以超时颜色显示
      if (summary.maxCostTime > 500L) {
        requestTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_timeout));
      } else {
        requestTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_responseTime));
      }
      // Numbers go through Long.toString because setText(int) would treat an int as a resource id.
      requestTimeView.setText(Long.toString(summary.maxCostTime));

      if (summary.minCostTime > 500L) {
        responseTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_timeout));
      } else {
        responseTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_responseTime));
      }
      responseTimeView.setText(Long.toString(summary.minCostTime));

      if (summary.averageCostTime > 500L) {
        totalTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_timeout));
      } else {
        totalTimeView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_responseTime));
      }
      totalTimeView.setText(Long.toString(summary.averageCostTime));

      // dnsTimeView, connectTimeView and sslTimeView show the maximum, minimum and average
      // response length, in that order.
      dnsTimeView.setText(Long.toString(summary.maxResponseLength));

      connectTimeView.setText(Long.toString(summary.minResponseLength));

      sslTimeView.setText(Long.toString(summary.averageResponseLength));

      // sendTimeView, waitTimeView and receiveTimeView show the maximum, minimum and average
      // request length, in that order.
      sendTimeView.setText(Long.toString(summary.maxRequestLength));

      waitTimeView.setText(Long.toString(summary.minRequestLength));

      receiveTimeView.setText(Long.toString(summary.averageRequestLength));

      pathView.setText(summary.path);

      // requestLengthView shows the number of successful requests, and responseLengthView shows
      // the total count.
      requestLengthView.setText(Long.toString(summary.successCount));

      responseLengthView.setText(Long.toString(summary.count));

      urlView.setText(summary.host);

      //点击事件
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(position, summary);
          }
        }
      });
    }
  }

  /**
   * data is the bound item: a RequestSummary from this adapter, a RequestDetail from
   * RequestAdapter.
   */
  public interface OnItemClickListener {
    /**
     * 点击回调
     */
    void onItemClick(int position, Object data);
  }
}
