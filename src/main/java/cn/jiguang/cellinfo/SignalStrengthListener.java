package cn.jiguang.cellinfo;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.telephony.NeighboringCellInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.log.Logger;

final class SignalStrengthListener extends PhoneStateListener
{
  private static final String[] strings;
  final CellInfoCollector owner;

  static {
    // every entry is XOR-decoded with a key that repeats every five characters
    String[] arrayOfString = { "", "" };
    for (int i = 0; i < arrayOfString.length; i++)
    {
      char[] chars = arrayOfString[i].toCharArray();
      for (int k = 0; k < chars.length; k++)
      {
        int mask;
        switch (k % 5)
        {
          case 0:
            mask = 61;
            break;
          case 1:
            mask = 112;
            break;
          case 2:
            mask = 12;
            break;
          case 3:
            mask = 8;
            break;
          default:
            mask = 1;
            break;
        }
        chars[k] = (char) (mask ^ chars[k]);
      }
      arrayOfString[i] = new String(chars).intern();
    }
    strings = arrayOfString;
  }

  public SignalStrengthListener(CellInfoCollector collector)
  {
    this.owner = collector;
  }

  @Override
  public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
    super.onSignalStrengthsChanged(signalStrength);
    int asu = signalStrength.getGsmSignalStrength();
    // ASU to dBm as the other paths report it; 99 is unknown
    this.owner.gsmSignalStrength = asu == 99 ? Integer.MAX_VALUE : asu * 2 + -113;
    JSONArray localJSONArray = new JSONArray();
    CellLocation localCellLocation;
    try {
      localCellLocation = this.owner.telephonyManager.getCellLocation();
    } catch (Exception e) {
      e.printStackTrace();
      localCellLocation = null;
    }
    if (localCellLocation != null) {
      try {
        if ((localCellLocation instanceof GsmCellLocation)) {
          GsmCellLocation localGsmCellLocation = (GsmCellLocation)localCellLocation;
          int cid = localGsmCellLocation.getCid();
          int lac = localGsmCellLocation.getLac();
          localJSONArray.put(this.owner.buildCellJson(this.owner.gsmSignalStrength, cid, lac));

        }else if ((localCellLocation instanceof CdmaCellLocation)) {
          CdmaCellLocation localCdmaCellLocation = (CdmaCellLocation)localCellLocation;
          int cid = localCdmaCellLocation.getBaseStationId();
          int lac = localCdmaCellLocation.getNetworkId();
          JSONObject localJSONObject = this.owner.buildCellJson(signalStrength.getCdmaDbm(), cid, lac);
          localJSONArray.put(localJSONObject);
        }
      } catch (Exception e){
        e.printStackTrace();
      }

      List<NeighboringCellInfo> neighboringCellInfos = this.owner.telephonyManager.getNeighboringCellInfo();
      if (neighboringCellInfos != null)
      {
        Iterator<NeighboringCellInfo> localIterator = neighboringCellInfos.iterator();
        while (localIterator.hasNext()) {
          NeighboringCellInfo localNeighboringCellInfo = localIterator.next();
          int dbm = localNeighboringCellInfo.getRssi() * 2 + -113;
          int cid = localNeighboringCellInfo.getCid();
          int lac = localNeighboringCellInfo.getLac();
          if(cid != NeighboringCellInfo.UNKNOWN_CID && localNeighboringCellInfo.getRssi() != NeighboringCellInfo.UNKNOWN_RSSI && cid < 65535){
            JSONObject localJSONObject = this.owner.buildCellJson(dbm, cid, lac);
            localJSONArray.put(localJSONObject);
          }
        }
      }
      this.owner.sink.onCellData(localJSONArray);
    }
    this.owner.finishCollection();
    Logger.warn(strings[1], strings[0] + this.owner.gsmSignalStrength);
    this.owner.stopListening();
  }
}
