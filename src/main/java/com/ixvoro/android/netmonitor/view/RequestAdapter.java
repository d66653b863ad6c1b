/*
 * RecyclerView adapter that shows one RequestDetail per row, with its start time, URL, cost,
 * sizes, status and request type, and reports taps through RecordAdapter's listener interface.
 * setRecords replaces the list and redraws all rows. RequestViewHolder binds a row and colours a
 * slow cost or a status other than 200.
 */
package com.ixvoro.android.netmonitor.view;

import com.ixvoro.android.southeast.core.R;

import app.netmonitor.model.RequestDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public RecordAdapter.OnItemClickListener itemClickListener;
  /**
   * Null before the first setRecords, which getItemCount reports as zero rows.
   */
  public List<RequestDetail> records;

  public RequestAdapter(Context context) {
    this.context = context;
  }

  public void setRecords(List<RequestDetail> records) {
    this.records = records;
    notifyDataSetChanged();
  }

  public void setItemClickListener(RecordAdapter.OnItemClickListener listener) {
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
    // Only RequestViewHolder is ever created, so this cast holds.
    RequestViewHolder categoryHolder = (RequestViewHolder) holder;
    RequestDetail summary = this.records.get(position);
    categoryHolder.bind(position, summary);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.netmonitor_item_layout_request_detail, parent, false);
    RequestViewHolder viewHolder = new RequestViewHolder(itemView);
    return viewHolder;
  }

  public class RequestViewHolder extends RecyclerView.ViewHolder {
    public TextView startTimeView;
    public TextView urlView;
    public TextView durationView;
    public TextView requestLengthView;
    public TextView responseLengthView;
    public TextView statusView;
    public TextView remarkView;

    public RequestViewHolder(View itemView) {
      super(itemView);

      startTimeView = itemView.findViewById(R.id.netmonitor_list_item_starttime_text);
      urlView = itemView.findViewById(R.id.netmonitor_list_item_url_text);
      durationView = itemView.findViewById(R.id.netmonitor_list_item_duration_text);
      requestLengthView = itemView.findViewById(R.id.netmonitor_list_item_requestLength_text);
      responseLengthView = itemView.findViewById(R.id.netmonitor_list_item_responseLength_text);
      statusView = itemView.findViewById(R.id.netmonitor_list_item_status_text);
      remarkView = itemView.findViewById(R.id.netmonitor_list_item_remark_text);
    }

    public void bind(final int position, final RequestDetail detail) {

      // Minute precision in the default locale and time zone; seconds are dropped.
      Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      startTimeView.setText(formatter.format(detail.requestTime));

      // Concatenating with "" turns a null url into the text null instead of passing null to
      // setText.
      urlView.setText("" + detail.url);

      // Strictly above 500 counts as slow: a cost of 501 uses the timeout colour, and 500 the
      // normal one.
      if (detail.costTime > 500L) {
        durationView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_timeout));
      } else {
        durationView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_normal));
      }
      durationView.setText(Long.toString(detail.costTime));

      requestLengthView.setText(Long.toString(detail.requestLength));
      responseLengthView.setText(Long.toString(detail.responseLength));

      // Any status but exactly 200 gets the timeout colour, including other 2xx codes such as 204.
      if (detail.statusCode != 200) {
        statusView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_timeout));
      } else {
        statusView.setTextColor(context
                .getResources().getColor(R.color.netmonitor_color_normal));
      }
      // The int status is widened to long for Long.toString; a string is needed because
      // setText(int) would look up a resource id.
      statusView.setText(Long.toString(detail.statusCode));

      // The remark column shows requestType; a null value prints as null.
      remarkView.setText(""+detail.requestType);

      //点击事件
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(position, detail);
          }
        }
      });
    }
  }
}
