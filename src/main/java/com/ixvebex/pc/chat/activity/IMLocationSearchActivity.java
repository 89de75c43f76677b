/*
 * Lets the user search for places by keyword within a city and returns the chosen place's
 * coordinates to the caller. Each change to the search box resets the page to 0 and runs a Baidu
 * POI city search. Pulling up asks for the next page. poiSearchListener answers both kinds of
 * request by replacing or extending poiList and then refreshing the adapter. Tapping a result puts
 * its LatLng into the launching intent under "latlng", sets RESULT_OK and finishes. setupList runs
 * last in onCreate, but the callbacks that use adapter and poiSearch fire only on user input,
 * after onCreate has returned.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.adapter.IMSearchLocationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 搜索位置界面
 */
public class IMLocationSearchActivity extends BaseActivity {
   @BindView(R.id.im_location_search_smart_refresh)
   SmartRefreshLayout mSmartRefresh;
   @BindView(R.id.im_location_search_tv)
   TextView mTv_Search;
   @BindView(R.id.im_location_search_et)
   EditText mEt_Search;
   @BindView(R.id.im_location_search_list_rv)
   RecyclerView mRv_List;
   @BindView(R.id.im_location_search_edit_del_iv)
   ImageView mIv_EditClear;

   /**
    * Index of the last requested result page. It is reset to 0 on every keyword change and raised
    * before each load-more request.
    */
   private int pageNum = 0;

   private String city;
   private String keyword;
   /**
    * Set when the box is cleared, so a result that arrives later for an earlier keyword empties
    * the list instead of filling it.
    */
   private boolean keywordEmpty;

   /**
    * Collects the results of every loaded page for the current keyword.
    */
   private List<PoiInfo> poiList;
   private IMSearchLocationAdapter adapter;

   private GeoCoder geoCoder;
   OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
      @Override
      public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

      }

      @Override
      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

      }
   };

   private SuggestionSearch suggestionSearch;
   OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
      @Override
      public void onGetSuggestionResult(SuggestionResult suggestionResult) {
         suggestionResult.getAllSuggestions();
      }
   };

   private PoiSearch poiSearch;
   OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
      @Override
      public void onGetPoiResult(PoiResult poiResult) {
         // Load-more is finished first, so the footer stops even when the search failed or
         // reported an error.
         mSmartRefresh.finishLoadMore();
         // A null or failed result leaves the current list as it is.
         if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (keywordEmpty) {
               adapter.clearLocations();
            } else {
               adapter.setKeyword(keyword);
               List<PoiInfo> allPoi = poiResult.getAllPoi();
               // Page 0 starts the list afresh; later pages are appended to the same list the
               // adapter was built with, so a loaded page follows the pages before it.
               if (pageNum == 0) {
                  poiList.clear();
               }
               poiList.addAll(allPoi);
               adapter.updateLocations(poiList);
            }
         }
      }

      @Override
      public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


      }

      @Override
      public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

      }

      @Override
      public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

      }
   };

   //上拉加载更多
   private void setupRefresh() {
      mSmartRefresh.setEnableRefresh(false);//禁用下拉刷新
      mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // The page number is raised before the request, so the first load-more fetches page 1
            // after the keyword search fetched page 0. For example, typing and then pulling up
            // twice requests pages 0, 1 and 2. A missing city is sent as an empty string.
            pageNum += 1;
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(TextUtils.isEmpty(city) ? "" : city)
                    .pageNum(pageNum)
                    .keyword(keyword));
         }
      });
   }

   private void setupList() {
      // The adapter receives this list once here; later changes reach it through updateLocations.
      poiList = new ArrayList<>();
      adapter = new IMSearchLocationAdapter(this, poiList);
      mRv_List.setLayoutManager(new LinearLayoutManager(this));
      mRv_List.setAdapter(adapter);
      // The result goes back through the same intent that launched this screen, so its other
      // extras, such as "city", return to the caller as well.
      adapter.setOnItemClickListener((position, poiInfo) -> {
         LatLng latLng = poiInfo.location;
         Intent intent = getIntent();
         intent.putExtra("latlng", latLng);
         setResult(RESULT_OK, intent);
         finish();
      });
   }

   private void initData() {
      // This is null when the caller supplies no city, and search requests then send an empty
      // city.
      city = getIntent().getStringExtra("city");
   }

   @OnClick({R.id.im_location_search_edit_del_iv, R.id.im_location_search_tv})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.im_location_search_tv:
            break;
         case R.id.im_location_search_edit_del_iv:
            //清除搜索内容
            mEt_Search.setText("");
            // setText("") has already triggered afterTextChanged, which marks the keyword empty,
            // so any pending result clears the list instead of filling it.
            adapter.clearLocations();
            mIv_EditClear.setVisibility(View.GONE);
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initData();
      setupSearchInput();
      setupRefresh();
      //SDK初始化
      // 初始化搜索模块，注册搜索事件监听
      geoCoder = GeoCoder.newInstance();
      geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
      // 注册建议搜索事件监听
      suggestionSearch = SuggestionSearch.newInstance();
      suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);

      //注册poi监听
      poiSearch = PoiSearch.newInstance();
      poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

      setupList();
   }


   @Override
   protected void onDestroy() {
      super.onDestroy();
      //释放搜索模块
      if (poiSearch != null) {
         // Each search object is destroyed on its own; the null checks cover an onCreate that
         // stopped before creating it.
         poiSearch.destroy();
      }
      if (geoCoder != null) {
         geoCoder.destroy();
      }
      if (suggestionSearch != null) {
         suggestionSearch.destroy();
      }
   }

   @Override
   protected void onStop() {
      ActivityHelper.release(this);
      super.onStop();
   }

   //设置搜索输入框的功能事件监听
   private void setupSearchInput() {
      mEt_Search.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable editable) {
            // Every edit sends a new request, even a single typed character; nothing delays or
            // groups them.
            keyword = editable.toString();
            pageNum = 0;
            // Empty text hides the clear icon and empties the list without sending a search.
            if (TextUtils.isEmpty(keyword)) {
               //内容为空
               keywordEmpty = true;
               mIv_EditClear.setVisibility(View.GONE);
               adapter.clearLocations();
            } else {
               //内容不为空
               keywordEmpty = false;
               mIv_EditClear.setVisibility(View.VISIBLE);
               // This is a fresh page-0 search, so when its result arrives with pageNum at 0 it
               // replaces poiList instead of adding to it.
               poiSearch.searchInCity(new PoiCitySearchOption()
                       .city(TextUtils.isEmpty(city) ? "" : city)
                       .pageNum(pageNum)
                       .keyword(keyword));
            }

         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.rc_activity_im_location_search;
   }
}
