/*
 * Builds share payloads for a picture and hands them to the Baidu SocialShare SDK for WeChat
 * friends, WeChat timeline or Sina Weibo. getShareItems lists the three targets with ids 1 to 3,
 * and share maps the same ids to the matching method. Each of those methods turns the picture into
 * a ShareContent through buildShareContent. The content carries a formatted title, a description,
 * the large image URL and a link to the share endpoint; Weibo gets a longer text body.
 */
package com.baidu.dsocial.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.share.Share;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Copies the client id configured for MediaType.BAIDU into SocialShare. A failure is only
     * printed, and the constructor still completes.
     */
    public ShareHelper() {
        DSocialApplication ctx = DSocialApplication.getInstance();

        try {
            String clientId = SocialConfig.getInstance(ctx).getClientId(MediaType.BAIDU);
            SocialShare.getInstance(ctx).setClientId(clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Share> getShareItems() {
        Context ctx = DSocialApplication.getInstance().getApplicationContext();
        List<Share> list = new ArrayList<>();
        // The third argument is the id that share switches on, so these entries and the switch
        // cases must stay in step.
        list.add(new Share(ctx.getString(R.string.share_wx_friends), R.drawable.share_icon_weixin, 1));
        list.add(new Share(ctx.getString(R.string.share_wx_friends_circle), R.drawable.share_icon_pengyou, 2));
        list.add(new Share(ctx.getString(R.string.share_sina), R.drawable.share_icon_xinlang, 3));

        return list;
    }

    public ShareContent buildShareContent(Picture picture) {
        return buildShareContent(picture, 0);
    }

    /**
     * A from value of 3 selects the Weibo text. Any other value, including the 0 used by the
     * one-argument overload, uses the bare description. A null picture gives null, which every
     * share method checks for.
     */
    public ShareContent buildShareContent(Picture picture, int from) {
        ShareContent shareContent = null;

        if (picture == null) {
            return null;
        }

        String picUserName = String.format(
                DSocialApplication.getInstance().getApplicationContext().getString(R.string.share_title), picture.getUser_info()
                        .getUser_name());

        shareContent = new ShareContent();
        shareContent.setTitle(picUserName);

        // 分享到新浪微博时，正文带上标题、截断的描述和@
        if (from != 3) {
            shareContent.setContent(picture.getPicture_desc());
        } else {
            // Joins the title, the description, and "@" plus the share_baiduyitu string. A
            // description over 50 characters is cut, so 80 characters become the first 50 followed
            // by "...".
            shareContent
                    .setContent(new StringBuilder()
                            .append(String.format(
                                    DSocialApplication.getInstance().getApplicationContext().getString(R.string.share_title),
                                    picture.getUser_info().getUser_name()))
                            .append(picture.getPicture_desc().length() > 50 ? picture.getPicture_desc().substring(0, 50) + "..."
                                    : picture.getPicture_desc())
                            .append("@")
                            .append(DSocialApplication.getInstance().getResources().getString(R.string.share_baiduyitu)).toString());
        }

        shareContent.setImageUri(Uri.parse(picture.getUrl_info().getBig().getUrl()));
        // Sets the query parameters for the share link; HttpClient.get(...).buildUrl() combines
        // them with the share endpoint into the link URL.
        ParamBuilder paramBuilder = new ParamBuilder().setUserInfo(true)
                .setPicSpecs(4).setPictureSign(picture.getPicture_sign())
                .setPicRelation(7).setPicCount(7).putExtra("comment_size", "100").setTag(true);

        shareContent.setLinkUrl(HttpClient.get(DSocialApplication.getInstance().getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/share"), paramBuilder.toMap(), null).buildUrl());

        return shareContent;
    }

    public void shareToWeixinFriends(Picture picture, IBaiduListener callBack) {
        ShareContent shareContent = buildShareContent(picture);
        if (shareContent != null) {
            // Uses the application context, whereas the other two share methods use the context
            // passed in.
            SocialShare.getInstance(DSocialApplication.getInstance().getApplicationContext()).share(shareContent,
                    MediaType.WEIXIN_FRIEND.toString(), callBack, true);
        }
    }

    public void shareToWeixinTimeline(Context ctx, Picture picture, IBaiduListener callBack) {
        ShareContent shareContent = buildShareContent(picture);
        if (shareContent != null) {
            SocialShare.getInstance(ctx).share(shareContent, MediaType.WEIXIN_TIMELINE.toString(), callBack, true);
        }
    }

    public void shareToSinaWeibo(Context ctx, Picture picture, IBaiduListener callBack) {
        ShareContent shareContent = buildShareContent(picture, 3);
        if (shareContent != null) {
            SocialShare.getInstance(ctx).share(shareContent, MediaType.SINAWEIBO.toString(), callBack, true);
        }
    }

    public void share(Activity ctx, int shareNum, Picture picture, IBaiduListener callBack) {
        // A null picture or an id other than 1, 2 or 3 does nothing, so the callback is never
        // invoked.
        if (picture == null) {
            return;
        }

        switch (shareNum) {
        case 1:
            shareToWeixinFriends(picture, callBack);
            break;
        case 2:
            shareToWeixinTimeline(ctx, picture, callBack);
            break;
        case 3:
            shareToSinaWeibo(ctx, picture, callBack);
            break;
        default:
            break;
        }
    }
}
