/*
 * Collects numeric error codes as int constants, with each code in the 4xxx block paired with a
 * message constant of the same name plus _STR. SFChatException implements this interface, so its
 * code can use the constants unqualified. The 4001–4032 block is contiguous and covers phone
 * registration and verification, alarm submission checks, chat messages and media uploads; the
 * 10050–10053 block comes without message text.
 */
package com.ralmevan.www.xfddy.manager;

/**
 * 
 * @category 异常编码类
 */
public interface SFChatExceptionCode {

	// 4000-4499 api相关

	public static final int ERROR_ALARMDEAL = 4009;// 警情出动/处理中，弹出提示信息：警情已受理,力量已出动
	/**
	 * Each _STR constant holds the text for the code just above it; nothing links the two at run
	 * time, so a thrower passes both itself, for example new SFChatException(ERROR_ALARMDEAL_STR,
	 * ERROR_ALARMDEAL).
	 */
	public static final String ERROR_ALARMDEAL_STR = "警情已受理,力量已出动";

	public static final int ERROR_SAMEALARM_SUBMIT = 4010;// 再次提交同样的警情系统直接返回状态：警情相同的信息，TT要弹出对话框提示用户是否确定提交？
	public static final String ERROR_SAMEALARM_SUBMIT_STR = "警情可能相同，待确认";

	public static final int ERROR_ALARMPART_OVERLOAD = 4011;// 如果该部位正在处理的警情负载已达最大负载，难以接受更多警情，需要弹出提示信息：当前部位警情已达最大负载！
	public static final String ERROR_ALARMPART_OVERLOAD_STR = "警情超过最大负载";

	/**
	 * Continues the 4010 case: 4010 answers the first resubmission of a possibly identical alarm
	 * and this code answers the one after it, so a client sees 4010 before 4013 for the same
	 * alarm.
	 */
	public static final int ERROR_MAYREPEAT_SUBMMITING = 4013;// 当警情可能重复提交这一提示，再次提交时，服务器将该次提交保存为待确认重复提交状态，并提示用户重复提交提醒信息：警情可能重复，待确认
	public static final String ERROR_MAYREPEAT_SUBMMITING_STR = "警情可能重复，待确认";

	public static final int ERROR_NEEDVALIDTYPE = 4014;// 报警时验证类型为空时
	public static final String ERROR_NEEDVALIDTYPE_STR = "缺少验证类型validType参数";

	public static final int ERROR_VALIDTYPE_INVALID = 4015;// 报警时如果validType不是合法的预定义值提供返回信息
	public static final String ERROR_VALIDTYPE_INVALID_STR = "验证类型validType无效";

	public static final int ERROR_NEEDAPPID = 4016;// 报警时，如果appId提交时为空的时候提供返回信息
	public static final String ERROR_NEEDAPPID_STR = "缺少appId必选参数";

	public static final int ERROR_NEEDUSERID = 4017;// 报警时，如果userId提交时为空的时候提供返回信息
	public static final String ERROR_NEEDUSERID_STR = "缺少userId必选参数";

	public static final int ERROR_NEEDALARYTYPE = 4018;// 报警时，如果alarmType提交时为空的时候提供返回信息
	public static final String ERROR_NEEDALARYTYPE_STR = "缺少alarmType必选参数";

	public static final int ERROR_ALARMTYPE_INVALID = 4019;// 报警时如果alarmType不是合法的预定义值提供返回信息
	public static final String ERROR_ALARMTYPE_INVALID_STR = "无效的alarmType报警类型";

	public static final int ERROR_LATLNG_NEEDED = 4020;// 报警时，如果lat、lng提交时为空的时候提供返回信息
	public static final String ERROR_LATLNG_NEEDED_STR = "缺少警情经纬度(lat/lng)必选参数";

	/**
	 * Declared ahead of 4021, so the file is not in numeric order; check the values themselves
	 * rather than their position before adding a code, 4033 being the next after the highest in
	 * this block.
	 */
	public static final int ERROR_USERLATLNG_NEED = 4022;// 报警时，如果userLat、userLng提交时为空的时候提供返回信息
	public static final String ERROR_USERLATLNG_NEED_STR = "缺少用户所在经纬度(userLat/userLng)必选参数";

	public static final int ERROR_NEEDADDRESS = 4021;// 报警时，如果地址信息提交时为空的时候提供返回信息
	public static final String ERROR_NEEDADDRESS_STR = "缺少警情地址(address)必选参数";

	public static final int ERROR_NEED_MSGTYPE = 4023;// 发送消息时，如果msgType提交时为空时提供返回信息
	public static final String ERROR_NEED_MSGTYPE_STR = "缺少msgType必选参数";

	public static final int ERROR_MSGTYPE_INVALID = 4024;// 发送消息时如果msgType不是合法的预定义值提供返回信息
	public static final String ERROR_MSGTYPE_INVALID_STR = "无效的msgType消息类型";

	public static final int ERROR_NEEDALARMID = 4025;// 发送消息时，请添加alarmId到指令消息中，生成某一具体警情中双向通信的必要条件
	public static final String ERROR_NEEDALARMID_STR = "缺少alarmId必选参数";

	/**
	 * Applies to text messages only; the upload codes 4029–4032 below report failures for photo,
	 * video, voice and location messages.
	 */
	public static final int ERROR_TXTMESSAGE_CONTENTNNULL = 4026;// 发送消息时没有提交content文本消息的时候提供返回信息
	public static final String ERROR_TXTMESSAGE_CONTENTNNULL_STR = "文本消息中content不能为空";

	public static final int ERROR_NOALARMRECORD = 4027;// 发送消息时没有查到警情记录时，提供返回信息
	public static final String ERROR_NOALARMRECORD_STR = "没有找到报警记录";

	public static final int ERROR_MESSAGESTORE_FAILED = 4028;// 消息存储失败
	public static final String ERROR_MESSAGESTORE_FAILED_STR = "消息存储失败";

	public static final int ERROR_PHOTOUPLOAD_FAILED = 4029;// 图片上传失败返回信息
	public static final String ERROR_PHOTOUPLOAD_FAILED_STR = "图片上传失败";

	public static final int ERROR_VIDEOUPLOAD_FAILED = 4030;// 视频上传失败返回信息
	public static final String ERROR_VIDEOUPLOAD_FAILED_STR = "视频上传视频";

	public static final int ERROR_VOICEUPLOAD_FAILED = 4031;// 语音上传失败返回信息
	public static final String ERROR_VOICEUPLOAD_FAILED_STR = "语音上传失败";

	public static final int ERROR_LATLNGUPLOAD_FAILED = 4032;// 地址上传返回信息
	public static final String ERROR_LATLNGUPLOAD_FAILED_STR = "地址上传失败";

	/**
	 * Codes 4001–4008 cover phone number registration and SMS verification; they are declared
	 * after the alarm and message codes but come first numerically.
	 */
	public static final int ERROR_NEEDPHONENUM = 4001;// 缺少手机号参数
	public static final String ERROR_NEEDPHONENUM_STR = "缺少手机号phoneNum参数";

	public static final int ERROR_INVALID_VALIDCODE = 4002;// 手机验证码错误
	public static final String ERROR_INVALID_VALIDCODE_STR = "手机验证码错误";

	public static final int ERROR_PHONENUMEXIST = 4003;// 手机号已存在
	public static final String ERROR_PHONENUMEXIST_STR = "手机号已存在";

	public static final int ERROR_PHONTNUM_NOTEXIST = 4004;// 手机号不存在，请先注册
	public static final String ERROR_PHONTNUM_NOTEXIST_STR = "手机号不存在，请先注册";

	public static final int ERROR_NEEDVALIDCODE = 4005;// 短信验证码不能为空
	public static final String ERROR_NEEDVALIDCODE_STR = "请先获取短信验证码";

	public static final int ERROR_VALIDECODE_GETERROR = 4006;// 验证码获取失败！
	public static final String ERROR_VALIDECODE_GETERROR_STR = "验证码获取失败，请稍后再试";

	public static final int ERROR_ERRORALARM = 4007;// 无效/报警！
	public static final String ERROR_ERRORALARM_STR = "无效报警";

	public static final int ERROR_VALIDUSER = 4008;// 无效/验证用户！
	public static final String ERROR_VALIDUSER_STR = "无效用户";

	/**
	 * 4012 fills the gap between 4011 and 4013 declared above.
	 */
	public static final int ERROR_REPEATALARM = 4012;// 无效/重复报警
	public static final String ERROR_REPEATALARM_STR = "重复报警";

	// ---------------------------------------主数据库code-------------------------------------------

	public static final int ERROR_DB = 10050;

	/**
	 * Like ERROR_DB above, this code and the next two have no _STR text, so an SFChatException
	 * carrying them gets its message only from what the thrower passes.
	 */
	public static final int ERROR_NOALARMID = 10051;

	public static final int ERROR_UPDATEDBSTATE = 10052;

	public static final int ERROR_NOUSERID = 10053;

}
