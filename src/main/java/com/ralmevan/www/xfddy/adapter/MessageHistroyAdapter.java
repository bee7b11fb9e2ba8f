/*
 * Turns a list of group chat message beans into RecyclerView rows, one layout per sender side and
 * message kind. getItemViewType compares each message's sender id with MyApplication.user and
 * checks the message type string to pick a view type code. onCreateViewHolder maps that code to a
 * layout and one of four holder classes, and onBindViewHolder runs the same sender and type test
 * again to fill the holder. Tapping a bound row opens a picture preview, plays audio through
 * AudioPlayer, or starts PlayVideoActivity. The class also provides static helpers that grab a
 * video frame and round a bitmap's corners, along with small helpers that start and stop a frame
 * animation.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.MessageBean;
import com.ralmevan.www.xfddy.im.session.MessageHistoryActivity;
import com.ralmevan.www.xfddy.im.session.PlayVideoActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.AudioPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.ralmevan.www.xfddy.utils.TimeUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageHistroyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, kept by reference exactly as passed in. The constructor puts an empty list in
     * place of null, so positions always index into a real list.
     */
    List<MessageBean.DataBean.GroupMsgsBean> datas;
    /**
     * Codes 0–3 mark rows from other users and 4–7 rows from the current user, with the same order
     * of kinds on both sides. getItemViewType and onCreateViewHolder must keep to the same codes.
     */
    private static final int MSG_TEXT          = 0;
    private static final int MSG_PIC          = 1;
    private static final int MSG_AUDIO          = 2;
    private static final int MSG_VIDEO          = 3;
    private static final int MSG_TEXT_OWN     = 4;
    private static final int MSG_PIC_OWN      = 5;
    private static final int MSG_AUDIO_OWN      = 6;
    private static final int MSG_VIDEO_OWN      = 7;
    private static final int MSG_Location         =8;
    private static final int MSG_Location_OWN         =9;

    /**
     * Used for every Glide request and for launching video playback. The picture click handlers
     * cast it to MessageHistoryActivity, so the adapter must be built with that activity for a
     * picture preview to open.
     */
    private Context context;
    /**
     * Read only by the playback listener below.
     */
    private AudioPlayer mAudioPlayer;
    /**
     * A one-element list that is reused for every picture preview. Each click clears it before
     * adding the tapped image, so the preview always gets exactly one item at index 0.
     */
    List<LocalMedia> selectList;


    /**
     * Keeps the caller's list and context. Nothing is loaded here; all view work happens later in
     * the binding callbacks.
     */
    public MessageHistroyAdapter(Context context,List<MessageBean.DataBean.GroupMsgsBean> mDatas){
        this.datas = mDatas;
        this.context=context;
        if(datas==null)
            datas=new ArrayList<>();
        selectList=new ArrayList<>();
    }

    /**
     * Picks a view type from the sender and the message type. For example, a message from the
     * logged-in user with type "AUDIO" gives 6 (MSG_AUDIO_OWN), and the same message from someone
     * else gives 2. This needs the message's user centre, its id and MyApplication.user to be
     * non-null.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBean.DataBean.GroupMsgsBean groupMsgsBean = datas.get(position);
        // equals is called on the sender's id, so a null sender id throws here instead of being
        // treated as "not own".
        if (groupMsgsBean.getUserCenter().getUserId().equals(MyApplication.user.getUserId())) { 
            // Putting the literal first means a null message type simply fails each test and does
            // not throw.
            if ("TEXT".equals(groupMsgsBean.getMsgType())) {
                return MSG_TEXT_OWN;
            } else if ("PICTURE".equals(groupMsgsBean.getMsgType())) {
                return MSG_PIC_OWN;
            } else if ("AUDIO".equals(groupMsgsBean.getMsgType())) {
                return MSG_AUDIO_OWN;
            }else if ("VIDEO".equals(groupMsgsBean.getMsgType())) {
                return MSG_VIDEO_OWN;
            }else{
                // Any own message type other than the four named ones, location included, becomes
                // the own location code 9.
                return MSG_Location_OWN;
            }
                
        } else {
            
            if ("TEXT".equals(groupMsgsBean.getMsgType())) {
                return MSG_TEXT;
            } else if ("PICTURE".equals(groupMsgsBean.getMsgType())) {
                return MSG_PIC;
            } else if ("AUDIO".equals(groupMsgsBean.getMsgType())) {
                return MSG_AUDIO;
            }else if ("VIDEO".equals(groupMsgsBean.getMsgType())) {
                return MSG_VIDEO;
            }
                
        }
        
        // Reached only for another user's message whose type is none of the four named ones.
        // onCreateViewHolder's default case turns -1 into a plain text row.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list, so the RecyclerView shows nothing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Own rows and others' rows share a holder class but use mirrored layouts. The holder class
     * chosen here decides which instanceof branch of onBindViewHolder will match.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case MSG_TEXT:
                holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_text, parent, false));
                break;
            case MSG_PIC:
                holder = new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_picture, parent, false));
                break;
            case MSG_AUDIO:
                holder = new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_audio, parent, false));
                break; 
            case MSG_VIDEO:
                holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_video, parent, false));
                break;
            case MSG_TEXT_OWN:
                holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_text_own, parent, false));
                break;
            case MSG_PIC_OWN:
                holder = new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_picture_own, parent, false));
                break;
            case MSG_AUDIO_OWN:
                holder = new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_audio_own, parent, false));
                break;
            case MSG_VIDEO_OWN:
                holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_video_own, parent, false));
                break;
            // Own location rows reuse the own text layout; binding fills it with the address
            // instead of the message body.
            case MSG_Location_OWN:
                holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_text_own, parent, false));
                break;
            // Catches -1 and any other unlisted code and gives a text holder, which is what the
            // final else branches in onBindViewHolder cast to.
            default:
                holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_text, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Works out the sender side and message type again instead of reading the view type. Each
     * branch checks both the holder class and the type string. Every type that getItemViewType
     * does not name maps to a text holder, which is why the last branch on each side can cast to
     * TextViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bean. A rebound row gets new listeners, so a tap
        // always acts on the message bound most recently.
        MessageBean.DataBean.GroupMsgsBean groupMsgsBean = datas.get(position);
        // On the own side the body gets 13dp of padding on the right and 8dp elsewhere. The other
        // side mirrors this with 13dp on the left.
        if (groupMsgsBean.getUserCenter().getUserId().equals(MyApplication.user.getUserId())) {
            // Every branch parses createTime with Long.parseLong before formatting it, so a null
            // or non-numeric time throws NumberFormatException while the row is being bound.
            if (holder instanceof TextViewHolder && "TEXT".equals(groupMsgsBean.getMsgType())) {
                ((TextViewHolder) holder).bodyTextView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8),ScreenUtil.dip2px(13),ScreenUtil.dip2px(8));
                ((TextViewHolder) holder).bodyTextView.setTextColor(Color.BLACK);
                ((TextViewHolder) holder).bodyTextView.setText(groupMsgsBean.getMsgContent());
                ((TextViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());

                ((TextViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                // The avatar is loaded only when a URL is present; an empty or null URL loads the
                // layout's default icon instead, which also replaces a recycled row's avatar.
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((TextViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((TextViewHolder) holder).bodyAvatar);
                }
            } else if (holder instanceof PicViewHolder && "PICTURE".equals(groupMsgsBean.getMsgType())) {

                ((PicViewHolder) holder).bodyImageView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8),ScreenUtil.dip2px(13),ScreenUtil.dip2px(8));
                ((PicViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                // With an empty URI no request is made, and the image view keeps whatever drawable
                // it already had.
                if(!TextUtils.isEmpty(groupMsgsBean.getMediaUri())){
                    // Shows the download-failed drawable if the load fails and rounds the corners
                    // with a 20-pixel radius.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.nim_image_download_failed)
                            .transform(new RoundedCorners(20));
                    Glide.with(context).load(groupMsgsBean.getMediaUri()).apply(options).into(((PicViewHolder) holder).bodyImageView);
                }
                ((PicViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((PicViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((PicViewHolder) holder).bodyAvatar);
                }
                ((PicViewHolder) holder).bodyImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first keeps the shared list at a single entry, so index 0 in
                        // the preview call always points at this message's image.
                        selectList.clear();
                        LocalMedia localMedia=new LocalMedia();
                        localMedia.setPath(groupMsgsBean.getMediaUri());
                        selectList.add(localMedia);
                        // Opens the preview on the activity cast from context. Any other kind of
                        // context throws ClassCastException at tap time.
                        PictureSelector.create((MessageHistoryActivity)context).externalPicturePreview(0,selectList);
                    }
                });

            }else if(holder instanceof AudioViewHolder&&"AUDIO".equals(groupMsgsBean.getMsgType())){
                ((AudioViewHolder) holder).animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
                ((AudioViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                ((AudioViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((AudioViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((AudioViewHolder) holder).bodyAvatar);
                }
                ((AudioViewHolder) holder).containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Creates a new player on every tap, bound to this row's animation view.
                        // The second argument is false on the own side and true for others'
                        // messages.
                        AudioPlayer audioPlayer=new AudioPlayer(((AudioViewHolder) holder).animationView,false);
                        audioPlayer.playUrl(groupMsgsBean.getMediaUri());
                    }
                });
            }else if(holder instanceof VideoViewHolder&&"VIDEO".equals(groupMsgsBean.getMsgType())){
                ((VideoViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                ((VideoViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());

                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((VideoViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((VideoViewHolder) holder).bodyAvatar);
                }
                ((VideoViewHolder) holder).thumbnail.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8),ScreenUtil.dip2px(13),ScreenUtil.dip2px(8));
                ((VideoViewHolder) holder).thumbnail.setImageResource(R.drawable.message_video_default);
                ((VideoViewHolder) holder).playvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the media URI to the video screen; the adapter does no playback
                        // itself.
                        PlayVideoActivity.start(context,groupMsgsBean.getMediaUri());
                    }
                });

            }else{
                // Location messages are shown as text with the address
                ((TextViewHolder) holder).bodyTextView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8),ScreenUtil.dip2px(13),ScreenUtil.dip2px(8));
                ((TextViewHolder) holder).bodyTextView.setTextColor(Color.BLACK);
                ((TextViewHolder) holder).bodyTextView.setText(groupMsgsBean.getAddress());
                ((TextViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());

                ((TextViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((TextViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((TextViewHolder) holder).bodyAvatar);
                }
            }


        } else {
            // Mirrors the own-side binding, but uses left-side padding and animation resources and
            // passes true to AudioPlayer.
            if (holder instanceof TextViewHolder && "TEXT".equals(groupMsgsBean.getMsgType())) {
                ((TextViewHolder) holder).bodyTextView.setPadding(ScreenUtil.dip2px(13), ScreenUtil.dip2px(8),ScreenUtil.dip2px(8),ScreenUtil.dip2px(8));
                ((TextViewHolder) holder).bodyTextView.setTextColor(Color.BLACK);
                ((TextViewHolder) holder).bodyTextView.setText(groupMsgsBean.getMsgContent());
                ((TextViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());
                
                ((TextViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((TextViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((TextViewHolder) holder).bodyAvatar);
                }
            } else if (holder instanceof PicViewHolder && "PICTURE".equals(groupMsgsBean.getMsgType())) {

                ((PicViewHolder) holder).bodyImageView.setPadding(ScreenUtil.dip2px(13), ScreenUtil.dip2px(8),ScreenUtil.dip2px(8),ScreenUtil.dip2px(8));
                ((PicViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                // As on the own side, an empty URI skips the load and leaves the view's current
                // drawable in place.
                if(!TextUtils.isEmpty(groupMsgsBean.getMediaUri())){
                    // Same failure drawable and 20-pixel corner radius as for own pictures.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.nim_image_download_failed)
                            .transform(new RoundedCorners(20));
                    Glide.with(context).load(groupMsgsBean.getMediaUri()).apply(options).into(((PicViewHolder) holder).bodyImageView);
                }
                ((PicViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((PicViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((PicViewHolder) holder).bodyAvatar);
                }
                ((PicViewHolder) holder).bodyImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the shared single-item list so the preview shows only the tapped
                        // image.
                        selectList.clear();
                        LocalMedia localMedia=new LocalMedia();
                        localMedia.setPath(groupMsgsBean.getMediaUri());
                        selectList.add(localMedia);
                        // Like the own-side handler, this needs context to be a
                        // MessageHistoryActivity.
                        PictureSelector.create((MessageHistoryActivity)context).externalPicturePreview(0,selectList);
                    }
                });

            }else if(holder instanceof AudioViewHolder&&"AUDIO".equals(groupMsgsBean.getMsgType())){
                ((AudioViewHolder) holder).animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
                ((AudioViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                ((AudioViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((AudioViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((AudioViewHolder) holder).bodyAvatar);
                }
                ((AudioViewHolder) holder).containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds its own player. The true flag marks the other-user side.
                        AudioPlayer audioPlayer=new AudioPlayer(((AudioViewHolder) holder).animationView,true);
                        audioPlayer.playUrl(groupMsgsBean.getMediaUri());
                    }
                });
            }else if(holder instanceof VideoViewHolder&&"VIDEO".equals(groupMsgsBean.getMsgType())){
                ((VideoViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                ((VideoViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());

                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((VideoViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((VideoViewHolder) holder).bodyAvatar);
                }
                ((VideoViewHolder) holder).thumbnail.setPadding(ScreenUtil.dip2px(13), ScreenUtil.dip2px(8),ScreenUtil.dip2px(8),ScreenUtil.dip2px(8));
                ((VideoViewHolder) holder).thumbnail.setImageResource(R.drawable.message_video_default);
                ((VideoViewHolder) holder).playvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts playback in a separate activity with the raw media URI.
                        PlayVideoActivity.start(context,groupMsgsBean.getMediaUri());
                    }
                });

            }else{
                ((TextViewHolder) holder).bodyTextView.setPadding(ScreenUtil.dip2px(13), ScreenUtil.dip2px(8),ScreenUtil.dip2px(8),ScreenUtil.dip2px(8));
                ((TextViewHolder) holder).bodyTextView.setTextColor(Color.BLACK);
                ((TextViewHolder) holder).bodyTextView.setText(groupMsgsBean.getAddress());
                ((TextViewHolder) holder).bodyTextName.setText(groupMsgsBean.getUserCenter().getUserName());

                ((TextViewHolder) holder).bodyTime.setText(TimeUtil.getTime(Long.parseLong(groupMsgsBean.getCreateTime())));
                if (!TextUtils.isEmpty(groupMsgsBean.getUserCenter().getSmallHeadImg())) {
                    Glide.with(context).load(groupMsgsBean.getUserCenter().getSmallHeadImg()).into(((TextViewHolder) holder).bodyAvatar);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon).into(((TextViewHolder) holder).bodyAvatar);
                }
            }
        }
    }

    /**
     * A playback callback holder for mAudioPlayer. Prepare and progress events are ignored;
     * completion and interruption stop the player, and errors are logged.
     */
    OnPlayListener listener = new OnPlayListener() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onCompletion() {

            mAudioPlayer.stop();

        }

        @Override
        public void onInterrupt() {
            // Stops the player only when one has been set.
            if (mAudioPlayer != null) {
                mAudioPlayer.stop();
            }
        }

        @Override
        public void onError(String error) {
            // Sends the error text to the logger; the row's views are not changed.
            Logger.e(error);

        }

        @Override
        public void onPlaying(long curPosition) {

        }
    };
    /**
     * Starts the frame animation only when the view exists and its background is an
     * AnimationDrawable; in every other case it does nothing.
     */
    private void playAnim(ImageView animationView) {
        if (animationView != null && animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationView.getBackground();
            anim.start();
        }
    }

    /**
     * Stops the animation, then swaps the background for a static drawable through endPlayAnim. It
     * does nothing for a null view or a background that is not animated.
     */
    private void stopAnim(ImageView animationView) {
        if (animationView != null && animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationView.getBackground();
            anim.stop();
            endPlayAnim(animationView);
        }
    }
    /**
     * Replaces the background with a fixed drawable resource. It needs a non-null view, which
     * stopAnim checks before calling it.
     */
    private void endPlayAnim(ImageView animationView ) {
        animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
    }



    /**
     * Holder for text rows and location rows on both sides. Each layout used with it must contain
     * these four ids, because findViewById returns null for a missing id and binding would then
     * throw.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView bodyTextView;
        private CircleImageView bodyAvatar;
        private TextView bodyTime;
        private TextView bodyTextName;

        public TextViewHolder(View itemView) {
            super(itemView);

            bodyTextView=itemView.findViewById(R.id.nim_message_item_text_body);
            bodyTime=itemView.findViewById(R.id.tv_message_time);
            bodyAvatar=itemView.findViewById(R.id.iv_message_avatar);
            bodyTextName=itemView.findViewById(R.id.tv_message_username);
        }
    }

    /**
     * Holder for audio rows. containerView takes the tap, and animationView carries the
     * animation-list background that binding sets for each side.
     */
    static class AudioViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView bodyAvatar;
        private TextView bodyTime;
        private TextView bodyTextName;
        public ImageView animationView;
        private TextView durationLabel;
        private View containerView;
        private View unreadIndicator;


        public AudioViewHolder(View itemView) {
            super(itemView);
            bodyTime=itemView.findViewById(R.id.tv_message_time);
            bodyAvatar=itemView.findViewById(R.id.iv_message_avatar);
            bodyTextName=itemView.findViewById(R.id.tv_message_username);
            durationLabel=itemView.findViewById(R.id.message_item_audio_duration);
            containerView= itemView.findViewById(R.id.message_item_audio_container);
            animationView= itemView.findViewById(R.id.message_item_audio_playing_animation);
        }
    }
    /**
     * Holder for picture rows. The image view is both where the picture loads and what the user
     * taps to open the preview.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {
        private MsgThumbImageView bodyImageView;
        private CircleImageView bodyAvatar;
        private TextView bodyTime;
        private TextView bodyTextName;

        public PicViewHolder(View itemView) {
            super(itemView);

            bodyTime=itemView.findViewById(R.id.tv_message_time);
            bodyImageView=itemView.findViewById(R.id.iv_message_pic);
            bodyAvatar=itemView.findViewById(R.id.iv_message_avatar);
            bodyTextName=itemView.findViewById(R.id.tv_message_username);
        }
    }
    /**
     * Holder for video rows. playvideo is the tap target, and thumbnail shows the placeholder set
     * during binding.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView bodyTextView;
        private MsgThumbImageView thumbnail;
        private CircleImageView bodyAvatar;
        private TextView bodyTime;
        private TextView bodyTextName;
        private LinearLayout playvideo;

        public VideoViewHolder(View itemView) {
            super(itemView);

            bodyTime=itemView.findViewById(R.id.tv_message_time);
            thumbnail=(MsgThumbImageView)itemView.findViewById(R.id.message_item_thumbnail);
            bodyTextView=itemView.findViewById(R.id.nim_message_item_text_body);
            bodyAvatar=itemView.findViewById(R.id.iv_message_avatar);
            bodyTextName=itemView.findViewById(R.id.tv_message_username);
            playvideo=itemView.findViewById(R.id.message_item_video_play);
        }
    }
    /**
     * Returns one frame of the media at url, or null when setDataSource rejects the input or no
     * frame can be pulled. Only IllegalArgumentException is caught here; other exceptions
     * propagate to the caller.
     */
    public static Bitmap getVideoThumbnail(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload accepts network URLs as well as local paths. An empty map
            // sends no extra request headers.
            retriever.setDataSource(url, new HashMap());
            // With no time given, the retriever picks a frame position itself, and the result can
            // be null.
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path, including after an exception, so its native
            // resources are freed. On newer SDKs release() declares IOException.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    /**
     * 把图片变成圆角
     * @param bitmap 需要修改的图片
     * @param pixels 圆角的弧度
     * @return 圆角图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        // The output has the source's size and the ARGB_8888 format, which has an alpha channel so
        // the cut-off corners can stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only the alpha of this colour matters. SRC_IN keeps the source wherever the destination
        // is opaque, and 0xff makes the mask fully opaque.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Draws the mask with the same x and y radius. For a 100x100 bitmap and pixels = 10, each
        // corner curves over 10 pixels and the rest of the square stays filled.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN draws the bitmap only where the mask was painted, so pixels outside the rounded
        // rectangle stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source and destination rectangles are the same full-size rect, so the image is
        // copied without scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is only read, never changed. The caller gets a new bitmap and holds
        // both.
        return output;
    }
}
