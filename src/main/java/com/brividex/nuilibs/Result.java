/*
 * Plain value holder for an operation's outcome: a success flag, an HTTP status, error text and a
 * numeric or string value, all public and mutable.
 */
package com.brividex.nuilibs;

public class Result{

	public boolean Result;
	public long HttpCode;
	public String Errors;
	public long ValueLong;
	public String ValueString;
		
	public Result() {
		
	}
	
	/**
	 * Leaves ValueString null.
	 */
	public Result(boolean result, long http_code, String errors, long value) {
		this.Result = result;
		this.HttpCode = http_code;
		this.Errors = errors;
		this.ValueLong = value;
	}
	
	public Result(boolean result, long http_code, String errors, long valueLong, String valueString) {
		this.Result = result;
		this.HttpCode = http_code;
		this.Errors = errors;
		this.ValueLong = valueLong;
		this.ValueString = valueString;
	}
	
	/**
	 * Null fields print as "null".
	 */
	public String toDebugString() {
		return "{Result:"+this.Result + " ValueLong:" + this.ValueLong + " ValueString:" + this.ValueString +" HttpCode:" + this.HttpCode +" Errors:" + this.Errors + "}";
	}
}
