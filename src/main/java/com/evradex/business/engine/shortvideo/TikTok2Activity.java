package com.evradex.business.engine.shortvideo;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.engine.bean.ShiPinBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen vertical video pager opened from WaterfallAdapter with the whole list (Serializable
 * extra "name") and the tapped position (int extra "index"). Each page shows the cover and the
 * description; the page in view plays its video in a loop, a tap pauses or resumes it, and
 * swiping to another page stops the previous one.
 */
public class TikTok2Activity extends BaseTopBarActivity {

    private static final String KEY_INDEX = "index";

    private ViewPager2 mViewPager;
    private final List<ShiPinBean> mVideoList = new ArrayList<>();
    /**
     * The page whose video is loaded, or null before the first page is laid out.
     */
    private VideoHolder mPlayingHolder;
    private int mCurPos = -1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_tik_tok2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("视频带货");
        Serializable list = getIntent().getSerializableExtra("name");
        if (list instanceof List) {
            mVideoList.addAll((List<ShiPinBean>) list);
        }
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        mViewPager = findViewById(R.id.vp2);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mViewPager.setAdapter(new TikTokAdapter());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                startPlay(position);
            }
        });
        if (index > 0 && index < mVideoList.size()) {
            mViewPager.setCurrentItem(index, false);
        }
        // The pages exist only after the first layout pass, so the first video starts from there.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(mViewPager.getCurrentItem());
            }
        });
    }

    /**
     * Stops the page that was playing and starts the one at position. Does nothing while that page
     * is not laid out yet, or when it is already the playing one.
     */
    private void startPlay(int position) {
        if (position == mCurPos) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(viewHolder instanceof VideoHolder)) {
            return;
        }
        releasePlaying();
        final VideoHolder holder = (VideoHolder) viewHolder;
        mPlayingHolder = holder;
        mCurPos = position;
        String url = mVideoList.get(position).getVideo();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                holder.ivCover.setVisibility(View.GONE);
            }
        });
        holder.videoView.setVideoURI(Uri.parse(url));
        holder.videoView.start();
    }

    private void releasePlaying() {
        if (mPlayingHolder != null) {
            mPlayingHolder.videoView.stopPlayback();
            mPlayingHolder.ivCover.setVisibility(View.VISIBLE);
            mPlayingHolder = null;
        }
        mCurPos = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayingHolder != null && mPlayingHolder.videoView.isPlaying()) {
            mPlayingHolder.videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayingHolder != null && !mPlayingHolder.videoView.isPlaying()) {
            mPlayingHolder.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlaying();
        super.onDestroy();
    }

    class TikTokAdapter extends RecyclerView.Adapter<VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
            return new VideoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final VideoHolder holder, int position) {
            ShiPinBean bean = mVideoList.get(position);
            holder.ivCover.setVisibility(View.VISIBLE);
            Glide.with(TikTok2Activity.this).load(bean.getCoverA()).into(holder.ivCover);
            holder.tvDescribes.setText(bean.getDescribes());
            // A tap on the page in view pauses or resumes its video.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder != mPlayingHolder) {
                        return;
                    }
                    if (holder.videoView.isPlaying()) {
                        holder.videoView.pause();
                    } else {
                        holder.videoView.start();
                    }
                }
            });
        }

        @Override
        public void onViewRecycled(@NonNull VideoHolder holder) {
            super.onViewRecycled(holder);
            if (holder == mPlayingHolder) {
                releasePlaying();
            }
        }

        @Override
        public int getItemCount() {
            return mVideoList.size();
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        ImageView ivCover;
        TextView tvDescribes;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvDescribes = itemView.findViewById(R.id.tv_describes);
        }
    }
}
