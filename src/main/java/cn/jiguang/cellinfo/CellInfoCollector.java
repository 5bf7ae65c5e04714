package cn.jiguang.cellinfo;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.device.NetworkInfoUtils;
import cn.jiguang.log.Logger;

/**
 * 基站信息采集
 */
public final class CellInfoCollector
{
  private static final String[] strings;

  static {
    // every entry is XOR-decoded with a key that repeats every five characters
    String[] arrayOfString = {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        ""
    };
    for (int i = 0; i < arrayOfString.length; i++)
    {
      char[] chars = arrayOfString[i].toCharArray();
      for (int k = 0; k < chars.length; k++)
      {
        int mask;
        switch (k % 5)
        {
          case 0:
          case 1:
            mask = 117;
            break;
          case 2:
            mask = 125;
            break;
          case 3:
            mask = 62;
            break;
          default:
            mask = 100;
            break;
        }
        chars[k] = (char) (mask ^ chars[k]);
      }
      arrayOfString[i] = new String(chars).intern();
    }
    strings = arrayOfString;
  }

  private int mcc = -1;

  private int mnc = -1;

  /**
   * 网络类型G
   */
  private String networkGeneration = "";
  /**
   * 网络类型
   */
  private String networkName = "";

  private String operatorName = "";

  TelephonyManager telephonyManager = null;
  private Context context = null;

  int gsmSignalStrength = 0;

  private SignalStrengthListener listener = null;

  CellInfoCallback callback = null;

  CellDataSink sink = null;

  public CellInfoCollector (Context context){
    this.context = context;
    try {
      this.telephonyManager = ((TelephonyManager) context.getSystemService(strings[29]));
    }catch (Exception e){
      Logger.debug(strings[0], strings[30], e);
    }
  }


  private static int parseMnc(String imsi){
    int result = -1;
    try {
      if(imsi.length() <= 6) {
        String lastThreeStr = imsi.substring(3, imsi.length());
        result = Integer.parseInt(lastThreeStr);
      }
    }catch (Exception e){
      Logger.info(strings[0], strings[1], e);
    }
    return result;
  }

  /**
   * 通用拼接成Json
   */
  final JSONObject buildCellJson(int ss, int cid, int lac) {
    JSONObject cellJson = new JSONObject();
    try {
      cellJson.put(strings[9], mnc);
      cellJson.put(strings[10], cid);
      cellJson.put(strings[3], networkGeneration);
      cellJson.put(strings[7], ss);
      cellJson.put(strings[2], mcc);
      cellJson.put(strings[6], operatorName);
      cellJson.put(strings[4], lac);
      cellJson.put(strings[5], networkName);
      long time = ConnectControl.getCurrentTime();
      Logger.debug(strings[0], strings[8] + time);
      cellJson.put(strings[11], time);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cellJson;
  }

  // type: 0 = LTE, 1 = GSM, 2 = CDMA, 3 = WCDMA
  private JSONObject buildCellJsonIfValid (int ss, int cid, int lac,int type){
    switch (type){
      case 0:
      case 3:
        if (cid < 268435455){
          return buildCellJson(ss, cid, lac);
        }
        return null;
      case 1:
      case 2:
        if (cid < 65535){
          return buildCellJson(ss, cid, lac);
        }
        return null;
      default:
        return null;
    }
  }

  void finishCollection (){
    Logger.debug(strings[0], strings[12]);
    if (callback == null){
      if (sink != null){
        sink.onComplete();
        return;
      }
    }else {
      callback.onCollectionFinished();
    }
  }

  private void startListening() {
    try {
      this.listener = new SignalStrengthListener(this);
      this.telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    } catch (Exception e) {
      Logger.warn(strings[0], strings[27] + e.getMessage());
      finishCollection();
    }
  }

  public final void stopListening() {
    Logger.debug(strings[0], strings[28]);
    try {
      if (this.telephonyManager != null && this.listener != null)
        this.telephonyManager.listen(this.listener, PhoneStateListener.LISTEN_NONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void setCallback(CellInfoCallback cellInfoCallback){
    callback = cellInfoCallback;
  }

  public final void collectCells(CellDataSink dataSink) {
    sink = dataSink;
    if (dataSink == null) {
      Logger.warn(strings[0], strings[26]);
      finishCollection();
      return;
    }
    CellLocation cellLocation = null;
    try {
      cellLocation = telephonyManager.getCellLocation();
    }catch (Exception e){
        Logger.info(strings[0],strings[18],e);
    }
    if (cellLocation == null){
      Logger.warn(strings[0], strings[13]);
      finishCollection();
      return;
    }
    //初始化基站信息
    mcc = -1;
    mnc = -1;
    networkGeneration = "";
    networkName = "";
    operatorName = "";
    operatorName = telephonyManager.getNetworkOperatorName();
    int netWorkType = telephonyManager.getNetworkType();
    Logger.verbose(strings[21], strings[16] + netWorkType);
    String netWorkG = strings[23];
    if(netWorkType == TelephonyManager.NETWORK_TYPE_CDMA ||
            netWorkType == TelephonyManager.NETWORK_TYPE_1xRTT ||
            netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
            netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
            netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_B ||
            netWorkType == TelephonyManager.NETWORK_TYPE_EHRPD){
      netWorkG = strings[24];
    }
    if (netWorkType == TelephonyManager.NETWORK_TYPE_LTE)
    {
      netWorkG = strings[20];
    }
    Logger.verbose(strings[21], strings[17] + netWorkG);
    networkGeneration = netWorkG;
    networkName = NetworkInfoUtils.getNetworkTypeName(context,telephonyManager.getNetworkType());
    Logger.verbose(strings[0], strings[22] + networkGeneration + strings[15] + operatorName + strings[14] + networkName);

    try {
      String imsi = telephonyManager.getNetworkOperator();
      if (imsi.length() > 3){
        mcc = Integer.parseInt(imsi.substring(0, 3));
        mnc = parseMnc(imsi);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    JSONArray jsonArray = new JSONArray();
    if (Build.VERSION.SDK_INT > 17){
      List<CellInfo> cellInfos = null;
      try {
        cellInfos = telephonyManager.getAllCellInfo();
      }catch (Exception e){
          Logger.error(strings[0], strings[19] + e );
      }
      if (cellInfos != null){
        for(CellInfo cellInfo : cellInfos){
          if (cellInfo == null){
            Logger.warn(strings[0], strings[25]);
          }
          if(cellInfo instanceof CellInfoLte){
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            if (Build.VERSION.SDK_INT > 17){
              CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
              CellSignalStrengthLte cellStrengthLte = cellInfoLte.getCellSignalStrength();
              JSONObject json = buildCellJsonIfValid(cellStrengthLte.getDbm(), cellIdentityLte.getCi(), cellIdentityLte.getTac(), 0);
              if (json != null){
                jsonArray.put(json);
              }
            }

          }else if(cellInfo instanceof CellInfoGsm){
            CellInfoGsm cellInfoGsm= (CellInfoGsm) cellInfo;
            if (Build.VERSION.SDK_INT > 17){
              CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
              CellSignalStrengthGsm cellSigStrengthGsm = cellInfoGsm.getCellSignalStrength();
              JSONObject json = buildCellJsonIfValid(cellSigStrengthGsm.getDbm(), cellIdentityGsm.getCid(), cellIdentityGsm.getLac(), 1);
              if (json != null){
                jsonArray.put(json);
              }
            }

          }else if (cellInfo instanceof CellInfoCdma){
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            if (Build.VERSION.SDK_INT > 17){
              CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
              CellSignalStrengthCdma cellStrengthCdma = cellInfoCdma.getCellSignalStrength();
              JSONObject json = buildCellJsonIfValid(cellStrengthCdma.getDbm(), cellIdentityCdma.getBasestationId(), cellIdentityCdma.getNetworkId(), 2);
              if (json != null){
                jsonArray.put(json);
              }
            }
          }else if (cellInfo instanceof  CellInfoWcdma){
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            if (Build.VERSION.SDK_INT > 17){
              CellSignalStrengthWcdma cellStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
              CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
              JSONObject json = buildCellJsonIfValid(cellStrengthWcdma.getDbm(), cellIdentityWcdma.getCid(), cellIdentityWcdma.getLac(), 3);
              if (json != null){
                jsonArray.put(json);
              }
            }
          }

        }
        dataSink.onCellData(jsonArray);
        finishCollection();
      }else {
        startListening();
      }
    }else {
        startListening();
    }


  }
}
