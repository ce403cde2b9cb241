/*
 * Shows a paged grid of articles for one typeid, fetched from a JSON list endpoint, with more
 * pages loaded on scroll and a keyword search. onCreateView inflates the layout, reads typeid from
 * the arguments, binds the views, requests page 1 and attaches the click and scroll listeners.
 * Each Volley success callback stores the server's next flag. It then posts a HandlerMission to a
 * main-looper handler, which updates tongyongList, the adapter and the loading, load-more and
 * no-result views. The first-page, search and scroll paths share pageNo, next, isLoadAllowed and
 * keyWordParam.
 */
package cn.lorvaria.kowloonwarassist.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.lorvaria.kowloonwarassist.MainApplication;
import cn.lorvaria.kowloonwarassist.NewsDetailActivity;
import cn.lorvaria.kowloonwarassist.R;
import cn.lorvaria.kowloonwarassist.adapter.TujianAdapter;
import cn.lorvaria.kowloonwarassist.data.NewsRaiders;
import cn.lorvaria.kowloonwarassist.util.MessageHandler;
import cn.lorvaria.kowloonwarassist.util.NetAddress;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DataFragment extends Fragment{

	private View view;
	private Handler messageHandler;
	private RequestQueue mQueue;
	private List<NewsRaiders> tongyongList;
	private TujianAdapter tongyongAdapter;
	private GridView gridView;
	private RelativeLayout loadMoreView,noResult;
	private View loadingTishi;
	/**
	 * isLoadAllowed is cleared while a later page is in flight, so repeated scroll stops don't
	 * send duplicate requests; next holds the server's flag saying another page exists.
	 */
	private boolean isLoadAllowed=true,next=true;
	/**
	 * pageNo is the last page requested; typeid comes from the arguments and is 0 when the key is
	 * absent.
	 */
	private int pageNo=1,typeid=0;
	//搜索后加载更多也带上的关键词参数
	private String keyWordParam="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =inflater.inflate(R.layout.shiyong_list, container,false); 
		//主线程消息处理
		this.messageHandler = new MessageHandler(Looper.getMainLooper());
		//获取请求队列
		this.mQueue = MainApplication.queue;
		//实例化数据列表
		this.tongyongList=new ArrayList<NewsRaiders>();
		
		//接收 typeid 参数
		typeid=getArguments().getInt("typeid",0);
		
		// initView must run before initData and initClick, because both use the views it looks up.
		initView();
		initData();
		initClick();
		//加载更多
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when the last item is visible, a load is allowed
				// (isLoadAllowed) and the last response reported another page (next).
				if(view.getLastVisiblePosition()== view.getCount() - 1&& isLoadAllowed && next){
					// Cleared before the request is built, so a second scroll stop during loading
					// fails the check above.
					isLoadAllowed=false;
					//当前页码+1
					pageNo=pageNo+1;
					// Example: after the first page, pageNo becomes 2 and page=2 is requested;
					// keyWordParam carries the last search's keyword into later pages.
					String url = "http://assistant-api.example/index.php?m=Article&a=lists&pageSize=20&typeid=" + typeid + "&page=" + pageNo + keyWordParam;
					JsonObjectRequest jor = new JsonObjectRequest(url, null,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(final JSONObject response) {
									try {
										// If next is missing, the JSONException is printed and
										// next keeps its previous value.
										next = response.getBoolean("next");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									Message message = Message.obtain();
									// The list and adapter are changed inside exec, which runs
									// through MessageHandler on the main looper, not directly in
									// this callback.
									message.obj = new MessageHandler.HandlerMission() {

										@Override
										public void exec() {
											tongyongList.addAll(NetAddress.getTujianData(response));

											if(!next){
												// The load-more view is hidden only once the server
												// reports there is no further page.
												loadMoreView.setVisibility(View.GONE);
											}

											tongyongAdapter.notifyDataSetChanged();
											//这一页到了，才允许加载下一页
											isLoadAllowed=true;
										}
									};

									messageHandler.sendMessage(message);

								}
							}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// This error path is shared with the first-page and search loads, so a
							// failed later page also hides the loading hint and shows the
							// no-result layout. The page is asked for again on the next scroll.
							pageNo=pageNo-1;
							isLoadAllowed=true;
							errorLogView();
						}
					}
					) {
						@Override
						public RetryPolicy getRetryPolicy() {
							// Initial timeout of 2000 ms, at most 10 retries, backoff multiplier
							// 1.0; all three requests in this class use the same policy.
							return new DefaultRetryPolicy(2000,
									10, 1.0f);
						}
					};
					// Lets Volley keep this URL's response in its cache.
					jor.setShouldCache(true);
					mQueue.add(jor);

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		return view;
	}
	
	private void initView(){
		loadMoreView=(RelativeLayout)view.findViewById(R.id.layout_loading);
		gridView=(GridView)view.findViewById(R.id.grid_tongyong);
		noResult=(RelativeLayout)view.findViewById(R.id.tongyong_none_result_layout);
		loadingTishi=view.findViewById(R.id.loading_tishi);
	}
	private void initClick(){
		//图鉴点击跳转
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked item comes from the adapter; only its aid, title and litpic are
				// passed to the detail activity.
				NewsRaiders data=(NewsRaiders)gridView.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				intent.putExtra("aid",data.getAid());
				intent.putExtra("title",data.getTitle());
				intent.putExtra("litpic",data.getLitpic());
				startActivity(intent);
			}
		});
	}
	
	public void initData() {
		// Page 1 without a keyword; results are appended to tongyongList without clearing it, and
		// onCreateView has just created that list empty.
		String url = "http://assistant-api.example/index.php?m=Article&a=lists&pageSize=20&page=1&typeid=" + typeid;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject response) {
						try {
							next=response.getBoolean("next");
						}catch (JSONException e) {
							e.printStackTrace();
						}
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {

							@Override
							public void exec() {
								tongyongList.addAll(NetAddress.getTujianData(response));
								// The new adapter wraps the shared list, so later pages only need
								// notifyDataSetChanged.
								tongyongAdapter = new TujianAdapter(getActivity(),tongyongList);
								//还有下一页时显示加载更多
								if(next){
									// Shown here but not hidden when next is false, so it keeps
									// whatever visibility the layout gave it.
									loadMoreView.setVisibility(View.VISIBLE);
								}
								// An empty first page leaves the grid without an adapter and shows
								// the no-result layout instead.
								if(!tongyongAdapter.isEmpty()){
									gridView.setAdapter(tongyongAdapter);
									gridView.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
									noResult.setVisibility(View.GONE);
								}else
									{
									noResult.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
									}
							}
						};
						messageHandler.sendMessage(message);
					}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					errorLogView();
				}
			}
		) {
			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(2000,
						10, 1.0f);
			}
		};
		jor.setShouldCache(true);
		mQueue.add(jor);
	}
	//搜索
	public void initData(String keyWord) {
		// The raw keyword is kept if it is null or encoding fails; for example, "a b" encodes to
		// "a+b".
		String encodedKeyWord = keyWord;
		try {
			if (keyWord != null) {
				encodedKeyWord = URLEncoder.encode(keyWord, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Stored so that pages loaded on scroll repeat the same keyword.
		keyWordParam="&keyword="+encodedKeyWord;
		// Resets paging, so the next scroll load asks for page 2 of the search.
		pageNo=1;
		String url = "http://assistant-api.example/index.php?m=Article&a=lists&pageSize=20&page=1&typeid=" + typeid+keyWordParam;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject response) {
						try {
							next=response.getBoolean("next");
						}catch (JSONException e) {
							e.printStackTrace();
						}
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {

							@Override
							public void exec() {
								// Clearing happens on the main looper when results arrive, so the
								// old items stay visible until then.
								tongyongList.clear();
								tongyongList.addAll(NetAddress.getTujianData(response));
								tongyongAdapter = new TujianAdapter(getActivity(),tongyongList);
								//还有下一页时显示加载更多
								if(next){
									loadMoreView.setVisibility(View.VISIBLE);
								}else{
									loadMoreView.setVisibility(View.GONE);
								}
								if(!tongyongAdapter.isEmpty()){
									gridView.setAdapter(tongyongAdapter);
									gridView.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
									noResult.setVisibility(View.GONE);
								}else
								{
									noResult.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
								}
							}
						};
						messageHandler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorLogView();
			}
		}
		) {
			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(2000,
						10, 1.0f);
			}
		};
		jor.setShouldCache(true);
		mQueue.add(jor);
	}
	/**
	 * 界面错误发布主线程执行方法
	 */
	public void errorLogView() {
		Message message = Message.obtain();
		message.obj=new MessageHandler.HandlerMission() {
			@Override
			public void exec() {
				// Hides only the loading hint and shows the no-result layout; the grid's
				// visibility is left as it was.
				loadingTishi.setVisibility(View.GONE);
				noResult.setVisibility(View.VISIBLE);
			}
		};
		messageHandler.sendMessage(message);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name for Umeng page tracking.
		MobclickAgent.onPageEnd("KZFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("KZFragment");
	}
}
