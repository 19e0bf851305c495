/*
 * Shows the caller's strings as a plain list in a dialog and reports the tapped row index to a
 * listener. Which listener method is called depends on the listener's runtime type: a
 * RecordConfigActivity.FrameRate gets setFrameResult, and a RecordConfigActivity.Ablities gets
 * setAblityResult. The dialog then dismisses itself.
 */
package com.calrovio.shoujikandian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.activity.RecordConfigActivity;

public class ConfigDialog extends Dialog {

    IConfigDialog back;


    String[] zlList = { "流畅", "清晰" };

    String[] ablitiesList=new String[]{"-请选择报警能力-","移动侦测","人体红外","手动报警","开关量报警"};
    /**
     * Rows shown in the list, supplied by the caller; the reported position indexes into this
     * array.
     */
    String[] values;

    public ConfigDialog(Context context,String[]  values,IConfigDialog back){
        super(context);
        this.values=values;
        this.back=back;
    }




    /**
     * 监听
     *
     */
    public  interface IConfigDialog{
        public void setFrameResult(int position);
        public void setAblityResult(int postion);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The list view is built in code and used as the whole content view, with a white
        // background.
        final  ListView lv=new ListView(getContext());
        lv.setBackgroundColor(Color.WHITE);
        setContentView(lv);


        lv.setAdapter(new ArrayAdapter<String>(getContext(),
                R.layout.record_sp_item, R.id.record_sp_tv, values));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Both checks run independently, so a listener of both types receives both calls,
                // and one of neither type receives none, though the dialog still closes. For
                // example, tapping the second row with a FrameRate listener calls
                // setFrameResult(1).
                if(back instanceof RecordConfigActivity.FrameRate) back.setFrameResult(position);
                if(back instanceof RecordConfigActivity.Ablities) back.setAblityResult(position);

                ConfigDialog.this.dismiss();
            }
        });

    }

}
