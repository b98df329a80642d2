/* Stand-in for JNLua's LuaType: the Lua value types that the project checks, with LuaJ's type number. */
package com.naef.jnlua;

import org.luaj.vm2.LuaValue;

/**
 * Only FUNCTION is defined here, unlike JNLua's LuaType, which lists every Lua type.
 */
public enum LuaType {
	FUNCTION(LuaValue.TFUNCTION);

	final int luaJType;

	LuaType(int luaJType) {
		this.luaJType = luaJType;
	}
}
