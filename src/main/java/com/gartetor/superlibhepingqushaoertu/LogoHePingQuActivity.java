/*
 * Splash screen for this build. It makes sure the local school and area tables hold this build's
 * school and area, then hands off to the main activity. The school id, area id, account, area name
 * and state come from string resources. Logo path and domains are fixed fields.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.Intent;
import android.os.Bundle;

import com.gartetor.school.dao.AreaInfoDao;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoHePingQuActivity extends BaseLogoActivity{
	
	private SchoolInfoDao schoolInfoManager;
	private AreaInfoDao areaInfoManager;
	
	private String logoPath = "/images/logos/schools/7079/logo_phmbl.png";
	private String schoolIntro = "";
	private String schoolName = "";
	private String domain = "m.library.example";
	private String bookDomain = "book.m.library.example";
	private String engDomain = "eng.m.library.example";
	private String journalDomain = "jour.m.library.example";
	private String newspaperDomain = "newspaper.m.library.example";
	private String qwDomain = "qw.m.library.example";
	private String mcDomain = "mc.m.library.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData()
	{
		schoolInfoManager = SchoolInfoDao.getInstance(getApplicationContext());
		areaInfoManager = AreaInfoDao.getInstance(getApplicationContext());
		// The resource ids must parse as integers, or parseInt throws. If either the school or the
		// area record is missing, both records are inserted.
		if(!schoolInfoManager.contains(Integer.parseInt(getResources().getString(R.string.pref_school_id))) ||
				!areaInfoManager.contains(Integer.parseInt(getResources().getString(R.string.pref_area_id))))
		{
			saveSchoolInfo();
		}
	}
	
	private void saveSchoolInfo()
	{
		String encodeSchoolName = null;
		// If UTF-8 encoding were unsupported, encodeSchoolName would stay null and be stored as
		// null.
		try {
			encodeSchoolName = URLEncoder.encode(schoolName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SchoolInfo schoolInfo = new SchoolInfo(
				Integer.parseInt(getResources().getString(R.string.pref_school_id)), getResources().getString(R.string.pref_school_account),"http://" + domain + logoPath, 
				schoolIntro, encodeSchoolName, Integer.parseInt(getResources().getString(R.string.pref_area_id)), 
				Integer.parseInt(getResources().getString(R.string.pref_school_state)), "", "", "", "", 0);
		//往数据库中插入学校信息
		schoolInfoManager.insert(schoolInfo);
		AreaInfo areaInfo = new AreaInfo(Integer.parseInt(getResources().getString(R.string.pref_area_id)), 
				logoPath, getResources().getString(R.string.pref_area_name), domain, bookDomain, engDomain,
				journalDomain, newspaperDomain, qwDomain, mcDomain);
		//往数据库中插入地区信息
		areaInfoManager.insert(areaInfo);
	}
	
	@Override
	protected Intent getNextIntent() {
		return new Intent(this, HePingQuMainActivity.class);
	}
}
