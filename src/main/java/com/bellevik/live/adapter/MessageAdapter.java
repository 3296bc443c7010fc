/*
 * Binds message-center entries to swipeable rows with avatar, unread dot, time and a right-side
 * preview. A tap or the delete button changes the item's messageStatus in place (1 read, 2 deleted
 * per the inline notes) and posts the item on EventBus, plus an UnreadCountEvent when it was still
 * 0; removing or refreshing rows is left to subscribers. A tap opens the job screen when ext data
 * carries a postCode, otherwise the live screen for sendType 1 or 2.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bellevik.live.R;
import com.bellevik.live.databinding.RecycleMessageBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.model.MsgListResultBean;
import com.bellevik.live.model.events.UnreadCountEvent;
import com.bellevik.live.modules.activity.MyJobActivity;
import com.bellevik.live.modules.live.LiveActivity;
import com.bellevik.live.utils.DateUtils;
import com.bellevik.live.utils.ImageUtil;
import com.bellevik.live.utils.Utils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private List<MsgListResultBean.DataBean> dataBeans;
    private Context mContext;
    public MessageAdapter(List<MsgListResultBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.mContext = context;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecycleMessageBinding binding = RecycleMessageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull final ViewHolder holder, int position) {
        final MsgListResultBean.DataBean item = dataBeans.get(position);
        holder.itemView.setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count event must go out while messageStatus is still 0; the next block then
                // flips it to 1 and posts the item.
                if(item.messageStatus == 0){
                    EventBus.getDefault().post(new UnreadCountEvent());
                }
                if (item.messageStatus == 0) { //消息已读
                    item.messageStatus = 1;
                    EventBus.getDefault().post(item);
                }
                // A non-empty postCode takes priority, so such messages never open the live screen
                // whatever their sendType.
                if(item.getExtDataBean()!=null && !TextUtils.isEmpty(item.getExtDataBean().postCode)){
                    Utils.intenTo(MyJobActivity.class);
                }else{
                    if(item.sendType !=null && (item.sendType ==2 || item.sendType ==1 ) ){
                        String lecCode;
                        // Without ext data the live screen gets a null lecCode; sendId is passed
                        // as the second argument either way.
                        if(item.getExtDataBean() == null){
                            lecCode = null;
                        }else{
                            lecCode = item.getExtDataBean().lecCode;
                        }
                        String  params = item.sendId;
                        LiveActivity.Companion.startActivity(lecCode,params,"","msgCenter");
                    }
                }
            }
        }));
        holder.delView.setOnClickListener(new MyOnClickListener(view -> {
            // Deleting an unread message also posts UnreadCountEvent, the same as reading it does.
            if (item.messageStatus == 0) {
                EventBus.getDefault().post(new UnreadCountEvent());
            }
            item.messageStatus = 2; //标注消息为已删除
            // Collapses the revealed menu so this holder isn't left open when rebound to another
            // message.
            holder.swipeMenuLayout.quickClose(); //设置菜单状态位收缩状态
            // Posted with status 2, so the subscriber can tell a deletion from a read (status 1).
            EventBus.getDefault().post(item);
        }));

        String url = item.avatar;
        // A null or empty avatar falls back to the system notice icon.
        if(TextUtils.isEmpty(url))
            holder.teacherFace.setImageResource(R.drawable.ic_sys_notice);
        else {
            // Asks ImageUtil for a 56x56 scaled URL and crops the result to a circle.
            Glide.with(mContext).load(ImageUtil.INSTANCE.getScaleUrl(url, 56, 56)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.teacherFace);
        }
        // The dot shows only when messageType is nonzero and messageStatus is 0; e.g. type 0 never
        // shows it, and neither does status 1 or 2.
        holder.redPointView.setVisibility(item.messageType == 0 || item.messageStatus != 0 ? View.GONE : View.VISIBLE);
        holder.lecName.setText(item.lecName);
        holder.messageContent.setText(item.messageContent);
        holder.timeView.setText(DateUtils.long2MsgListFormat(item.createTime));
        // replyType picks the right-side preview: 1 text, 2 reply image, 3 play icon, 4 play icon
        // with image. Other values hide the container. With no ext data the container is also
        // hidden.
        if (item.getExtDataBean() != null) {
            switch (item.getExtDataBean().replyType) {
                case 1:
                    // Each case sets every preview view's visibility because the holder may carry
                    // another message's state.
                    holder.rightContainer.setVisibility(View.VISIBLE);
                    holder.rightType.setVisibility(View.GONE);
                    holder.rightMsgView.setVisibility(View.VISIBLE);
                    holder.rightImage.setVisibility(View.GONE);
                    holder.rightMsgView.setText(item.getExtDataBean().text);
                    break;
                case 2:
                    holder.rightContainer.setVisibility(View.VISIBLE);
                    holder.rightType.setVisibility(View.GONE);
                    holder.rightMsgView.setVisibility(View.GONE);
                    holder.rightImage.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getExtDataBean().replyImage).into(holder.rightImage);
                    break;
                case 3:
                    holder.rightContainer.setVisibility(View.VISIBLE);
                    holder.rightType.setVisibility(View.VISIBLE);
                    holder.rightMsgView.setVisibility(View.GONE);
                    holder.rightImage.setVisibility(View.GONE);
                    holder.rightType.setImageResource(R.drawable.ic_play);
                    break;
                case 4:
                    holder.rightContainer.setVisibility(View.VISIBLE);
                    holder.rightImage.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.mediaUrl).into(holder.rightImage);
                    holder.rightType.setVisibility(View.VISIBLE);
                    holder.rightMsgView.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getExtDataBean().replyImage).into(holder.rightImage);
                    break;
                default:
                    holder.rightContainer.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.rightContainer.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return dataBeans==null?0:dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        SwipeMenuLayout swipeMenuLayout;
        /**
         * Bound to the inner itemListView, not the root, so onBindViewHolder's holder.itemView
         * click handler covers that view rather than the whole swipe layout.
         */
        View itemView;
        TextView lecName;
        ImageView teacherFace;
        View redPointView;
        TextView timeView;
        TextView rightMsgView;
        TextView messageContent;
        View rightContainer;
        ImageView rightImage;
        ImageView rightType;
        View delView;
        ViewHolder(RecycleMessageBinding binding){
            super(binding.getRoot());
            swipeMenuLayout = binding.swipeLayout;
            itemView = binding.itemListView;
            lecName = binding.tvMessageTitle;
            teacherFace = binding.faceTeacher;
            redPointView = binding.redPointView;
            timeView = binding.tvMessageTime;
            rightMsgView = binding.tvMessageRight;
            messageContent = binding.tvMessageContent;
            rightContainer = binding.rightContainer;
            rightImage = binding.rightImg;
            rightType = binding.icType;
            delView = binding.btnDel;
        }
    }
}
