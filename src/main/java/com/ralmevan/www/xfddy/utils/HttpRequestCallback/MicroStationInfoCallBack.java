/*
 * On success (code 1), reads the raw JSON stored in the SFChatException, parses it as a
 * ResponseEntity of MicroXFStationEntity and installs its data as the shared instance through
 * setInstance. Other codes, start and progress events change nothing.
 */
package com.ralmevan.www.xfddy.utils.HttpRequestCallback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmevan.www.xfddy.entity.MicroXFStationEntity;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class MicroStationInfoCallBack implements HttpRequestResultManager {
    Context context;

    public MicroStationInfoCallBack(Context context){
        this.context = context;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onDone(int type, Exception e) {
        if(type==1){
            try {
                SFChatException sfChatException = (SFChatException)e;
                // The TypeToken keeps the generic argument, so Gson builds a MicroXFStationEntity
                // for data instead of a generic map.
                ResponseEntity<MicroXFStationEntity> responseEntity = new Gson().fromJson(sfChatException.getObj().toString(),new TypeToken<ResponseEntity<MicroXFStationEntity>>(){}.getType());
                MicroXFStationEntity.setInstance(responseEntity.getData());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }
}
