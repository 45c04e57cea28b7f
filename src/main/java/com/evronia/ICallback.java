package com.evronia;

/**
 * Reports an outcome either as a value or as an error id with message.
 */
public interface ICallback<T> {

	/**
	 * 成功
	 * 
	 * @param t
	 *            参数t
	 */
	public void success(T t);

	/**
	 * 失败
	 * 
	 * @param id
	 *            参数id
	 * @param msg
	 *            错误信息
	 */
	public void failure(int id, String msg);
}
