/*
 * Stand-in for JNLua's LuaState: the Lua stack API that the project calls, handing the Lua work on to LuaJ.
 * As in JNLua, a positive index counts from 1 among the running Java function's arguments, a negative one
 * from the top of the stack.
 */
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
	public static final int REGISTRYINDEX = -10000;

	private final Globals globals = JsePlatform.standardGlobals();
	private final LuaTable registry = new LuaTable();
	private final List<LuaValue> stack = new ArrayList<>();
	private int base = 0;
	private int nextReference = 0;

	/** Sets the global table of the functions, by their names, and leaves it on the stack. */
	public void register(String moduleName, NamedJavaFunction[] functions) {
		LuaTable module = new LuaTable();
		for (NamedJavaFunction function : functions) {
			module.set(function.getName(), wrap(function));
		}
		globals.set(moduleName, module);
		push(module);
	}

	/** Compiles the chunk and pushes it as a function. */
	public void load(String chunk, String chunkName) {
		push(globals.load(chunk, chunkName));
	}

	/** Calls the function below the nargs arguments on top; pushes nresults results (all of them when negative). */
	public void call(int nargs, int nresults) {
		int first = stack.size() - nargs;
		LuaValue function = stack.get(first - 1);
		LuaValue[] args = stack.subList(first, stack.size()).toArray(new LuaValue[0]);
		pop(nargs + 1);
		Varargs results = function.invoke(args);
		int count = nresults < 0 ? results.narg() : nresults;
		for (int i = 1; i <= count; i++) {
			push(results.arg(i));
		}
	}

	public void pop(int count) {
		stack.subList(stack.size() - count, stack.size()).clear();
	}

	public void getField(int index, String key) {
		push(value(index).get(key));
	}

	public boolean isNil(int index) {
		return value(index).isnil();
	}

	/** The string or number at the index as a string; null for any other value. */
	public String toString(int index) {
		LuaValue value = value(index);
		return value.isstring() ? value.tojstring() : null;
	}

	public boolean toBoolean(int index) {
		return value(index).toboolean();
	}

	public void pushBoolean(boolean b) {
		push(LuaValue.valueOf(b));
	}

	public void pushInteger(int n) {
		push(LuaValue.valueOf(n));
	}

	/** Pushes the string; nil for null. */
	public void pushString(String s) {
		push(s == null ? LuaValue.NIL : LuaValue.valueOf(s));
	}

	public void pushValue(int index) {
		push(value(index));
	}

	public void checkType(int index, LuaType type) {
		LuaValue value = value(index);
		if (value.type() != type.luaJType) {
			throw new LuaError("bad argument #" + index + " (" + LuaValue.TYPE_NAMES[type.luaJType] + " expected, got "
					+ value.typename() + ")");
		}
	}

	public String checkString(int index) {
		return value(index).checkjstring();
	}

	/** Pops the top value into the table at the index under a new reference, and returns it. */
	public int ref(int index) {
		LuaValue table = value(index);
		table.set(++nextReference, value(-1));
		pop(1);
		return nextReference;
	}

	public void unref(int index, int reference) {
		value(index).set(reference, LuaValue.NIL);
	}

	public void rawGet(int index, int key) {
		push(value(index).rawget(key));
	}

	private void push(LuaValue value) {
		stack.add(value);
	}

	private LuaValue value(int index) {
		if (index == REGISTRYINDEX) {
			return registry;
		}
		int position = index > 0 ? base + index - 1 : stack.size() + index;
		return position >= base && position < stack.size() ? stack.get(position) : LuaValue.NIL;
	}

	/** A Lua function that runs the Java function with its arguments as the stack frame, and returns its results. */
	private LuaValue wrap(NamedJavaFunction function) {
		return new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				int callerBase = base;
				base = stack.size();
				try {
					for (int i = 1; i <= args.narg(); i++) {
						push(args.arg(i));
					}
					int count = function.invoke(LuaState.this);
					return LuaValue.varargsOf(stack.subList(stack.size() - count, stack.size()).toArray(new LuaValue[0]));
				} finally {
					pop(stack.size() - base);
					base = callerBase;
				}
			}
		};
	}
}
