/*
 * Downloads the badge and title catalogue and stores it in the local database. syncBadgeData
 * blocks until the badge API response has been parsed on the io scheduler. It then records the
 * server time of the fetch in shared preferences and posts a BadgeUpdated event with the result.
 * parseResponse walks the response by badge_type and hands categories, badges and titles to three
 * static helpers. Each helper upserts: it looks up an existing row by server id, reuses that row's
 * primary key and updates it, or inserts when none exists.
 */
package com.brirovio.share.core.sync.worker_classes.badges_and_title;

import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.Category;
import com.brirovio.share.CategoryDao;
import com.brirovio.share.TitleDao;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.profile.badges.model.Badge;
import com.brirovio.share.profile.badges.model.Title;
import com.brirovio.share.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BadgeAndTitleSync {

    public BadgeAndTitleSync() {
    }


    /**
     * Returns failure with no network call and no event when no user is logged in; otherwise
     * BadgeUpdated is posted for both success and failure.
     */
    public ListenableWorker.Result syncBadgeData() {
        ListenableWorker.Result result;
        if (!MainApplication.isUserLoggedIn()) {
            return ListenableWorker.Result.failure();
        }else {
            try {
                SchedulerProvider provider = new DefaultScheduler();
                MainApplication.getInstance().getNetworkGateway().getBadgeApis().getBadges()
                        .subscribeOn(provider.io())
                        .observeOn(provider.io())
                        .doOnSuccess((JsonElement response) -> {
                            // Runs on the io thread; a JSONException thrown here fails the stream,
                            // and blockingAwait rethrows it (wrapped if checked) so the catch
                            // below sees it.
                            parseResponse(new JSONArray(response.toString()));
                        })
                        .ignoreElement()
                        .blockingAwait();
                // Only reached after parsing has finished, so the fetch time is recorded only for
                // a complete sync.
                setCurrentEpochInSharedPref();
                result = ListenableWorker.Result.success();
            }catch (Exception e){
                e.printStackTrace();
                new ErrorHandler(e, new BackgroundErrorListener() {
                });
                result = ListenableWorker.Result.failure();
            }
            EventBus.getDefault().post(new UpdateEvent.BadgeUpdated(result));
            return result;
        }
    }

    /**
     * Each element has a badge_type: "cause" (any case) holds categories, each with its own badges
     * and titles; "changemaker" holds badges and optional titles; any other type holds badges
     * only. A missing required key throws JSONException and stops the loop, leaving rows already
     * written for earlier elements in place.
     */
    private void parseResponse(JSONArray json) throws JSONException {
        Timber.v("API*1.1 BadgeAndTitleSync response %s", json);

        JSONArray data = new JSONArray(json.toString());

        for (int i=0 ; i<data.length() ; i++) {
            JSONObject object = data.getJSONObject(i);
            String type = object.getString("badge_type");
            //cause
            if (type.equalsIgnoreCase("cause")) {
                // For cause, "badges" holds category objects, not badges; for example an entry
                // with cause_category_id 3 and cause_category_name "Water" upserts category 3,
                // then stores its nested badges and titles under the category "Water".
                JSONArray causeArray = object.getJSONArray("badges");
                Category category;
                for (int j=0 ; j<causeArray.length() ; j++) {
                    JSONObject causeObjectCause = causeArray.getJSONObject(j);
                    category = new Category();
                    category.setCategoryId(causeObjectCause.getInt("cause_category_id"));
                    category.setCategoryName(causeObjectCause.getString("cause_category_name"));
                    // category_image is optional; without it the category is written with whatever
                    // image the new object holds.
                    if (causeObjectCause.has("category_image")) {
                        category.setCategoryImage(causeObjectCause.getString("category_image"));
                    }
                    addCategoryToDb(category);

                    ArrayList<Badge> badgesList = new Gson().fromJson(causeObjectCause.getJSONArray("badges").toString(),
                            new TypeToken<List<Badge>>() {}.getType());
                    setBadgeToDb(badgesList,category.getCategoryName());
                    ArrayList<Title> titlesList = new Gson().fromJson(causeObjectCause.getJSONArray("titles").toString(),
                            new TypeToken<List<Title>>() {}.getType());
                    // Titles here get the category name as category and the raw badge_type string
                    // as type.
                    setTitleToDb(titlesList, category.getCategoryName(), type);
                }
            } else if (type.equalsIgnoreCase("changemaker")) {
                ArrayList<Badge> badgesList = new Gson().fromJson(object.getJSONArray("badges").toString(),
                        new TypeToken<List<Badge>>() {}.getType());
                setBadgeToDb(badgesList,type);
                if(object.has("titles")){
                    ArrayList<Title> titlesList = new Gson().fromJson(object.getJSONArray("titles").toString(),
                            new TypeToken<List<Title>>() {}.getType());
                    // For changemaker the badge_type string serves as both category and type,
                    // keeping its received case.
                    setTitleToDb(titlesList, type, type);
                }
            }else {
                ArrayList<Badge> badgesList = new Gson().fromJson(object.getJSONArray("badges").toString(),
                        new TypeToken<List<Badge>>() {}.getType());
                // Other types store badges with the type string as their category and read no
                // titles.
                setBadgeToDb(badgesList, type);
            }
        }
    }



    /**
     * Stores DateUtil's server time in milliseconds under pref_badges_api_fetch_epoch, replacing
     * any earlier value.
     */
    private void setCurrentEpochInSharedPref() {
        SharedPrefsManager.getInstance().setLong("pref_badges_api_fetch_epoch",
                DateUtil.getServerTimeInMillis());
    }


    private static void addCategoryToDb(Category category) {
        CategoryDao categoryDao = MainApplication.getInstance().getDbWrapper().getCategoryDao();
        List<Category> categories = categoryDao.queryBuilder()
                .where(CategoryDao.Properties.CategoryId.eq(category.getCategoryId())).list();
        // Matches on CategoryId, not the primary key; when found, copying the existing primary key
        // makes update overwrite that row with every field of the new object.
        if (categories.size() <= 0) {
            categoryDao.insert(category);
        } else {
            category.setId(categories.get(0).getId());
            categoryDao.update(category);
        }
    }


    /**
     * Copies each parsed Badge model onto a database entity, taking category from the argument
     * rather than the model, then upserts by BadgeId.
     */
    private static void setBadgeToDb(ArrayList<Badge> badgesList, String category) {
        BadgeDao badgeDao = MainApplication.getInstance().getDbWrapper().getBadgeDao();
        for (Badge localBadge : badgesList) {
            com.brirovio.share.Badge badge = new com.brirovio.share.Badge();
            badge.setBadgeId(localBadge.getBadgeId());
            badge.setName(localBadge.getName());
            badge.setType(localBadge.getType());
            badge.setCategory(category);
            badge.setNoOfStars(localBadge.getNoOfStars());
            badge.setImageUrl(localBadge.getImageUrl());
            badge.setDescription1(localBadge.getDescription1());
            badge.setDescription2(localBadge.getDescription2());
            badge.setDescription3(localBadge.getDescription3());
            badge.setDescription_inprogress(localBadge.getDescriptionInProgress());
            badge.setShare_badge_content(localBadge.getShareBadgeContent());
            badge.setBadgeParameter(localBadge.getBadgeParameter());
            badge.setBadgeParameterCheck(localBadge.getBadgeParameterCheck());

            List<com.brirovio.share.Badge> badges = badgeDao.queryBuilder()
                    .where(BadgeDao.Properties.BadgeId.eq(localBadge.getBadgeId())).list();
            if (badges.size() > 0) {
                // If several rows share the BadgeId, only the first one returned is updated.
                badge.setId(badges.get(0).getId());
                badgeDao.update(badge);
            } else {
                badgeDao.insertOrReplace(badge);
            }
        }
    }


    /**
     * Same upsert as setBadgeToDb, keyed by TitleId; category and type come from the caller, while
     * categoryId comes from the parsed title.
     */
    private static void setTitleToDb(ArrayList<Title> titlesList, String category, String type) {
        TitleDao titleDao = MainApplication.getInstance().getDbWrapper().getTitleDao();

        for (Title localTitle : titlesList) {
            com.brirovio.share.Title title = new com.brirovio.share.Title();
            title.setTitleId(localTitle.getTitleId());
            title.setTitle(localTitle.getTitle());
            title.setCategoryId(localTitle.getCategoryId());
            title.setCategory(category);
            title.setGoalNStars(localTitle.getGoalNStars());
            title.setImageUrl(localTitle.getImage());
            title.setWinningMessage(localTitle.getWinningMessage());
            title.setDescription_1(localTitle.getDesc1());
            title.setDescription_2(localTitle.getDesc2());
            title.setDescription_3(localTitle.getDesc3());
            title.setShare_message(localTitle.getShareMessage());
            title.setBadgeType(type);

            List<com.brirovio.share.Title> titles = titleDao.queryBuilder()
                    .where(TitleDao.Properties.TitleId.eq(localTitle.getTitleId())).list();
            if (titles.size() > 0) {
                title.setId(titles.get(0).getId());
                titleDao.update(title);
            } else {
                titleDao.insertOrReplace(title);
            }
        }
    }

}
