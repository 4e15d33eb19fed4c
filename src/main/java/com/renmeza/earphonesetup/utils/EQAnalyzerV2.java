/*
 * Holds a list of EQ bands (frequency, gain, Q, type) and turns it into device settings plus a
 * master gain. Callers edit the list through the add, delete and set methods and setGain, then
 * call getResultEQSeted or getResultEQparamList. Each of these designs a peak filter per band at
 * FS, sums the responses from 20 Hz to 20 kHz in 5 Hz steps, and lowers the master gain when the
 * summed peak plus 0.5 exceeds volumeLevel. getEQLine sums the same filters at frequencies the
 * caller chooses.
 */
package com.renmeza.earphonesetup.utils;

import android.util.Log;

import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.qcylibrary.dataBean.EQParamBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.utils.equtils.Coeff;
import com.renmeza.utils.equtils.Filter;
import com.renmeza.utils.equtils.FrequencyResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class EQAnalyzerV2 {
	/**
	 * Sample rate passed to every filter design call and every response call.
	 */
	public final static int FS = 44100;
	private ArrayList<EQParamBean> paramList;
	/**
	 * Ceiling for the summed response; it stays 0 until setVolumeLevel is called.
	 */
	private int volumeLevel;

	/**
	 * Template that getResultEQparamList builds its result from.
	 */
	private EQParamListBean oldParams;

	/**
	 * Copies the bean's list into a new ArrayList, so adds and removes here do not touch
	 * eqParamListBean, though the band objects are shared. A null argument leaves paramList null.
	 */
	public EQAnalyzerV2(EQParamListBean eqParamListBean){
		this.oldParams = eqParamListBean;
		if(eqParamListBean!=null){
			paramList = new ArrayList<>(eqParamListBean.getParamBeans());
		}
	}


	// 只是单纯的赋值, 不做过多处理
	public synchronized void setEQParams(EQParamBean[] eqParams){
		// A null array keeps the current list; otherwise every band is copied into a new bean.
		if(eqParams == null){
			return;
		}
		paramList = new ArrayList<>();
		for(int i=0;i<eqParams.length;i++){
			EQParamBean eqParamBean = eqParams[i];
			paramList.add(new EQParamBean(eqParamBean.getFrequency(),eqParamBean.getGain(),eqParamBean.getQ(),eqParamBean.getEqType()));
		}
	}
	public int getParamsCount(){
		if(paramList==null){
			return 0;
		}
		return paramList.size();
	}
	/**
	 * Counts only bands with a frequency above 0, the same bands that the result builders and
	 * getEQLine use.
	 */
	public int getRealParamsCount(){
		if(paramList==null){
			return 0;
		}
		int realCount = 0;
		for(EQParamBean eqParamBean:paramList){
			if(eqParamBean.getFrequency()>0){
				realCount += 1;
			}
		}
		return realCount;
	}
	/**
	 * Changes the band object in place, which callers holding the same bean will see; an index
	 * past the end is ignored.
	 */
	public void setGain(int pos,float gain){
		if(paramList!=null&&paramList.size()>pos){
			paramList.get(pos).setGain(gain);
		}
	}
	// 只是单纯的赋值, 不做过多处理
	public synchronized void setEQParams(ArrayList<EQParamBean> eqParams){
		if(eqParams == null){
			return;
		}
		// Shallow copy: list changes stay local, but the band objects are shared with the caller.
		paramList = new ArrayList<>(eqParams);
	}

	public EQParamBean getParamItem(int position){
		if(paramList!=null&&paramList.size()>position){
			return paramList.get(position);
		}
		return null;
	}

	/**
	 * Returns the live list, so changes the caller makes affect later results.
	 */
	public ArrayList<EQParamBean> getParamList(){
		return paramList;
	}
	public synchronized boolean deleteEQParamBean(EQParamBean eqParamBean) {
		if (eqParamBean != null && paramList != null) {
			// Removal uses equals on EQParamBean and returns whether anything was removed.
			return paramList.remove(eqParamBean);
		} else {
			return false;
		}
	}

	public synchronized boolean addEQParamBean(EQParamBean eqParamBean) {
		// A band whose frequency is already in the list is rejected with false and the list stays
		// as it was; otherwise a copy of the band is appended.
		EQParamBean oldBean = checkHasSameFreq(eqParamBean);
		if(oldBean == null){
			if(paramList == null){
				paramList = new ArrayList<>();
			}
			paramList.add(new EQParamBean(eqParamBean.getFrequency(),eqParamBean.getGain(),eqParamBean.getQ(),eqParamBean.getEqType()));
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 低频(<500)、中频(<=2000)、高频三段增益的平均值
	 */
	public Float[] getThreeResult(){
		// Bands with a frequency of 0 or below fall into the low slot. Example: gains 4 at 100 Hz,
		// 2 at 300 Hz and -3 at 1000 Hz give [3.0, -3.0, null]. A slot with no bands stays null,
		// and all three stay null when paramList is null.
		Float[] retsults = new Float[3];
		if(paramList!=null){
			float[] cache = new float[]{0,0,0};
			int[] count = new int[]{0,0,0};
			for(EQParamBean eqParamBean:paramList){
				if(eqParamBean.getFrequency() < 500){
					cache[0] += eqParamBean.getGain();
					count[0] += 1;
				}else if(eqParamBean.getFrequency() <= 2000){
					cache[1] += eqParamBean.getGain();
					count[1] += 1;
				}else{
					cache[2] += eqParamBean.getGain();
					count[2] += 1;
				}
			}
			if(count[0] > 0){
				retsults[0] = cache[0]/(float)count[0];
			}
			if(count[1] >0){
				retsults[1] = cache[1]/(float)count[1];
			}
			if(count[2] > 0){
				retsults[2] = cache[2]/(float)count[2];
			}
		}
		return retsults;
	}

	public SysEQSeted getResultEQSeted() {
		SysEQSeted sysEQSeted = new SysEQSeted();

		// 3997 slots cover 20 to 20000 Hz in 5 Hz steps, since (20000 - 20) / 5 + 1 = 3997; for
		// example 1000 Hz lands in slot (1000 - 20) / 5 = 196. paramList must be set before this
		// call.
		double[] responseSum = new double[3997];
		Arrays.fill(responseSum,0d);
		for (int i=0;i < paramList.size();i++) {
			EQParamBean eqParamBean = paramList.get(i);
			if(eqParamBean.getFrequency()<=0){
 				continue;
			}
			Coeff eq = Filter.getPeakEQ(eqParamBean.getFrequency(), eqParamBean.getQ(), eqParamBean.getGain(), FS);
			double tempResponseFreq;
			for (int freq = 20; freq <= 20000; freq += 5) {
				tempResponseFreq = FrequencyResponse.getFreqOneFreq(eq, FS, freq);
				responseSum[(freq - 20) / 5] += tempResponseFreq;
			}
			// Gain is keyed by the appended position, so it lines up with Qs, freqs and types
			// even when earlier slots are skipped.
			sysEQSeted.setEQGain(sysEQSeted.getQs().size(), eqParamBean.getGain());
			sysEQSeted.getQs().add(eqParamBean.getQ());
			sysEQSeted.getFreqs().add(eqParamBean.getFrequency());
			sysEQSeted.getEqType().add(eqParamBean.getEqType());
		}
		// maxValue starts at 0, so a response that is negative everywhere counts as 0. The master
		// gain pulls the peak plus a 0.5 margin down to volumeLevel: with volumeLevel 0 and a peak
		// of 6.2 it is -6.7; otherwise it is 0.
		double maxValue = 0;
		double tempValue;
		for (int i = 0; i < responseSum.length; i++) {
			tempValue = responseSum[i];
			maxValue = (maxValue < tempValue) ? tempValue : maxValue;
		}
		if(maxValue+0.5>volumeLevel){
			float curGain = (float)(volumeLevel - (maxValue+0.5));
			sysEQSeted.setMasterGain(curGain);
		}else{
			sysEQSeted.setMasterGain(0);
		}
		return sysEQSeted;
	}
	public EQParamListBean getResultEQparamList() {
		EQParamListBean resultParams = new EQParamListBean(oldParams);

		double[] responseSum = new double[3997];
		Arrays.fill(responseSum,0d);
		for (int i=0;i < paramList.size();i++) {
			EQParamBean eqParamBean = paramList.get(i);
			if(eqParamBean.getFrequency()<=0){
				continue;
			}
			Coeff eq = Filter.getPeakEQ(eqParamBean.getFrequency(), eqParamBean.getQ(), eqParamBean.getGain(), FS);
			double tempResponseFreq;
			for (int freq = 20; freq <= 20000; freq += 5) {
				tempResponseFreq = FrequencyResponse.getFreqOneFreq(eq, FS, freq);
				responseSum[(freq - 20) / 5] += tempResponseFreq;
			}
			// Appends the band object itself, not a copy, to the result's band list.
			resultParams.getParamBeans().add(eqParamBean);
		}
		double maxValue = 0;
		double tempValue;
		for (int i = 0; i < responseSum.length; i++) {
			tempValue = responseSum[i];
			maxValue = (maxValue < tempValue) ? tempValue : maxValue;
		}
		// Same master-gain rule as getResultEQSeted.
		if(maxValue+0.5>volumeLevel){
			float curGain = (float)(volumeLevel - (maxValue+0.5));
			resultParams.setMasterGain(curGain);
		}else{
			resultParams.setMasterGain(0);
		}
		return resultParams;
	}

	private EQParamBean checkHasSameFreq(EQParamBean eqParamBean){
		if(eqParamBean==null){
			return null;
		}
		if(paramList!=null){
			for(EQParamBean oldParam:paramList){
				// Exact frequency match; the first match found is returned.
				if(oldParam.getFrequency()==eqParamBean.getFrequency()){
					return oldParam;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the summed response at each given frequency, all 0 when paramList is null. Unlike
	 * the result builders, a repeated frequency is used only once, by its first band. Bands with a
	 * frequency of 0 or below are skipped.
	 */
	public double[] getEQLine(int[] freqs) {

		double[] response = new double[freqs.length];
		Arrays.fill(response, 0d);
		if(paramList!=null){
			ArrayList<Integer> freqIntArray = new ArrayList<>();
			String println = "";
			for(EQParamBean paramBean:paramList){
                if(paramBean.getFrequency()<=0||freqIntArray.contains(paramBean.getFrequency())){
                    continue;
                }
                freqIntArray.add(paramBean.getFrequency());
                println += "【" + paramBean.getFrequency() + ", " + paramBean.getGain() + "】 ";
                Coeff eq = Filter.getPeakEQ(paramBean.getFrequency(), paramBean.getQ(), paramBean.getGain(), FS);
                double tempResponseFreq ;
                String log = "";
                for (int i = 0; i < freqs.length; i++) {
                    tempResponseFreq = FrequencyResponse.getFreqOneFreq(eq, FS, freqs[i]);
                    response[i] = response[i] + tempResponseFreq;
                    log += "," + response[i];
                }
                // Logs the running sums after each band at warning level.
                Log.w("getEQLine",log);
			}
		}
		return response;
	}

	public int getVolumeLevel() {
		return volumeLevel;
	}

	public void setVolumeLevel(int volumeLevel) {
		this.volumeLevel = volumeLevel;
	}
}
