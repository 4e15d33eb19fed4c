/*
 * A card view that inflates a layout holding an image, a flag label and a title, and fills them
 * from the JSON object given to setJsonObject. On a tap, it opens WebviewActivity with that
 * object's htmlUrl and title. The click listener reads the object stored by setJsonObject, so a
 * tap before that call does nothing.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.WebviewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NewView extends RoundLayout {

    private Context mContext;
    private SimpleDraweeView simpleDraweeView;
    private TextView newFlage;
    private TextView titleView;
    private JSONObject newJson;


    public NewView(Context context) {
        super(context);
        initView(context);
    }

    public NewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * Every constructor calls this. The layout is inflated into this view itself, so the following
     * findViewById calls find its children.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_newlayout, this);
        simpleDraweeView = findViewById(R.id.new_img);
        newFlage = findViewById(R.id.new_flag);
        titleView = findViewById(R.id.new_title);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getString throws when htmlUrl exists but title does not. The catch then
                    // skips the navigation.
                    if( newJson!=null && newJson.has("htmlUrl")){
                        String url = newJson.getString("htmlUrl");
                        String title = newJson.getString("title");

                        if(url!=null && !url.isEmpty()){
                            Intent newIntent = new Intent(mContext, WebviewActivity.class);
                            newIntent.putExtra("Title", title);
                            newIntent.putExtra("url", url);
                            mContext.startActivity(newIntent);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A key that is absent leaves its child view as it was. An empty title hides the title view,
     * and a later non-empty title does not make it visible again.
     */
    public void setJsonObject(JSONObject obj){

        newJson = obj;

        if(obj.has("title")){
            String title = obj.optString("title");
            if(title!=null && !title.isEmpty()){
                titleView.setText(title);
            }else{
                titleView.setVisibility(GONE);
            }
        }

        if(obj.has("coverUrl")){
            try{
                String coverUrl = obj.getString("coverUrl");
                simpleDraweeView.setImageURI(coverUrl);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        // An empty newsType hides the flag and a non-empty one shows it. The text is set in both
        // cases.
        if(obj.has("newsType")){
            if(obj.optString("newsType").isEmpty()){
                newFlage.setVisibility(GONE);
            }else{
                newFlage.setVisibility(VISIBLE);
            }
            newFlage.setText(obj.optString("newsType"));
        }
    }
}
