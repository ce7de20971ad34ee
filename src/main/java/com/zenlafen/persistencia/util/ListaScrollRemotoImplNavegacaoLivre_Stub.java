/*
 * Client-side proxy for a remote scrollable list. Each call packs its arguments into an Object
 * array, boxing int and long parameters, and passes that array to the RemoteRef inherited from
 * RemoteStub, together with a cached reflective Method and a long method hash. The reply is then
 * unboxed or cast to the declared return type. A static initializer resolves every Method object
 * once, when the class is initialized, and all calls depend on that lookup having succeeded. Apart
 * from the RemoteRef given to the constructor, instances hold no state of their own; they share
 * only the static Method and Class caches.
 */
package com.zenlafen.persistencia.util;

import com.zenlafen.commom.persistivel.Persistivel;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * RMI stub that forwards every list operation to the remote object.
 */
public final class ListaScrollRemotoImplNavegacaoLivre_Stub extends RemoteStub implements ListaScrollRemotoInterface, Remote {

	/**
	 * Fixes the serialized-form version of the stub, which is itself serializable through
	 * RemoteStub; copies of the stub serialized with a different value will not deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Reflective handles for the remote methods, assigned once in the static block; overloads such
	 * as the two add methods get separate fields, so each call site must use the field whose
	 * parameter types match its own signature.
	 */
	private static java.lang.reflect.Method $method_add_0;
	private static java.lang.reflect.Method $method_add_1;
	private static java.lang.reflect.Method $method_addAll_2;
	private static java.lang.reflect.Method $method_addAll_3;
	private static java.lang.reflect.Method $method_clear_4;
	private static java.lang.reflect.Method $method_contains_5;
	private static java.lang.reflect.Method $method_containsAll_6;
	private static java.lang.reflect.Method $method_finalize_7;
	private static java.lang.reflect.Method $method_first_8;
	private static java.lang.reflect.Method $method_get_9;
	/**
	 * Named without the underscore its neighbours use; any rename must change both its assignment
	 * in the static block and its use in getTempoInatividade.
	 */
	private static java.lang.reflect.Method $method_getTempoInatividade0;
	private static java.lang.reflect.Method $method_hasPrevious_1;
	private static java.lang.reflect.Method $method_hashNext_2;
	private static java.lang.reflect.Method $method_indexOf_3;
	private static java.lang.reflect.Method $method_isAfterLast_4;
	private static java.lang.reflect.Method $method_isEmpty_5;
	private static java.lang.reflect.Method $method_lastIndexOf_6;
	private static java.lang.reflect.Method $method_listIterator_7;
	private static java.lang.reflect.Method $method_next_8;
	private static java.lang.reflect.Method $method_nextIndex_9;
	private static java.lang.reflect.Method $method_populaObjeto_10;
	private static java.lang.reflect.Method $method_previous_11;
	private static java.lang.reflect.Method $method_previousIndex_12;
	private static java.lang.reflect.Method $method_remove_13;
	private static java.lang.reflect.Method $method_remove_14;
	private static java.lang.reflect.Method $method_removeAll_15;
	private static java.lang.reflect.Method $method_retainAll_16;
	private static java.lang.reflect.Method $method_set_17;
	private static java.lang.reflect.Method $method_setTempoInatividade_18;
	private static java.lang.reflect.Method $method_size_19;
	private static java.lang.reflect.Method $method_subList_20;
	private static java.lang.reflect.Method $method_toArray_21;
	private static java.lang.reflect.Method $method_toArray_22;
	private static java.lang.reflect.Method $method_ultimo_23;
	private static java.lang.reflect.Method $method_verificaInitividade_24;
	/**
	 * Lazily filled Class caches: each stays null until class$ first loads the type by name, after
	 * which the ternaries in the static block reuse the cached value instead of calling
	 * Class.forName again.
	 */
	static java.lang.Class class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface;
	static java.lang.Class class$java$lang$Object;
	static java.lang.Class class$java$util$Collection;
	/**
	 * Caches the type on which finalize is looked up, so that method is resolved on Finalizar
	 * rather than on ListaScrollRemotoInterface.
	 */
	static java.lang.Class class$com$zenlafen$commom$Finalizar;
	/**
	 * Caches the Object array class, loaded by its binary name so that toArray(Object[]) can be
	 * told apart from toArray() by parameter type.
	 */
	static java.lang.Class array$Ljava$lang$Object;
	/**
	 * Caches the type on which verificaInitividade is resolved.
	 */
	static java.lang.Class class$com$zenlafen$commom$inatividade$Inatividade;
	static {
		// Runs once, at class initialization. Each getMethod call must find a public method whose
		// parameter types match exactly, with primitives given as Integer.TYPE or Long.TYPE; a
		// single failed lookup aborts the whole block.
		try {
			// The pattern repeats on every line: read the cached Class, load it through class$
			// only when it is still null, then ask it for the method. Here the leading
			// Integer.TYPE is all that separates add(int, Object) from add(Object) on the next
			// line.
			$method_add_0 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("add", new java.lang.Class [] {Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			$method_add_1 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("add", new java.lang.Class [] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			// The indexed addAll is matched by an int followed by Collection; the one-argument
			// form below is matched by Collection alone.
			$method_addAll_2 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("addAll", new java.lang.Class [] {Integer.TYPE, (class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
			$method_addAll_3 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("addAll", new java.lang.Class [] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
			$method_clear_4 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("clear", new java.lang.Class [] {});
			$method_contains_5 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("contains", new java.lang.Class [] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			$method_containsAll_6 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("containsAll", new java.lang.Class [] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
			// finalize is looked up on Finalizar, not on the list interface, so the Method object
			// belongs to that type.
			$method_finalize_7 = (class$com$zenlafen$commom$Finalizar != null ? class$com$zenlafen$commom$Finalizar : (class$com$zenlafen$commom$Finalizar = class$("com.zenlafen.commom.Finalizar"))).getMethod("finalize", new java.lang.Class [] {});
			$method_first_8 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("first", new java.lang.Class [] {});
			$method_get_9 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("get", new java.lang.Class [] {Integer.TYPE});
			// An empty Class array selects the no-argument getTempoInatividade; the parameterless
			// cursor methods that follow are resolved the same way.
			$method_getTempoInatividade0 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("getTempoInatividade", new java.lang.Class [] {});
			$method_hasPrevious_1 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("hasPrevious", new java.lang.Class [] {});
			$method_hashNext_2 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("hashNext", new java.lang.Class [] {});
			$method_indexOf_3 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("indexOf", new java.lang.Class [] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			$method_isAfterLast_4 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("isAfterLast", new java.lang.Class [] {});
			$method_isEmpty_5 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("isEmpty", new java.lang.Class [] {});
			$method_lastIndexOf_6 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("lastIndexOf", new java.lang.Class [] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			$method_listIterator_7 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("listIterator", new java.lang.Class [] {Integer.TYPE});
			$method_next_8 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("next", new java.lang.Class [] {});
			$method_nextIndex_9 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("nextIndex", new java.lang.Class [] {});
			$method_populaObjeto_10 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("populaObjeto", new java.lang.Class [] {});
			$method_previous_11 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("previous", new java.lang.Class [] {});
			$method_previousIndex_12 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("previousIndex", new java.lang.Class [] {});
			// remove(int) and remove(Object) on the next line are kept apart only by Integer.TYPE
			// versus Object, so each is stored in its own field.
			$method_remove_13 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("remove", new java.lang.Class [] {Integer.TYPE});
			$method_remove_14 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("remove", new java.lang.Class [] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			$method_removeAll_15 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("removeAll", new java.lang.Class [] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
			$method_retainAll_16 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("retainAll", new java.lang.Class [] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
			$method_set_17 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("set", new java.lang.Class [] {Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
			// setTempoInatividade takes a primitive long, so Long.TYPE is required here; passing
			// the Long wrapper class would make getMethod throw NoSuchMethodException.
			$method_setTempoInatividade_18 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("setTempoInatividade", new java.lang.Class [] {Long.TYPE});
			$method_size_19 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("size", new java.lang.Class [] {});
			// subList is matched by two primitive int parameters, in order.
			$method_subList_20 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("subList", new java.lang.Class [] {Integer.TYPE, Integer.TYPE});
			$method_toArray_21 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("toArray", new java.lang.Class [] {});
			// The parameter type is the Object array class, loaded through class$ from its binary
			// name and cached in array$Ljava$lang$Object.
			$method_toArray_22 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("toArray", new java.lang.Class [] {(array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")))});
			$method_ultimo_23 = (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface != null ? class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface : (class$com$zenlafen$persistencia$util$ListaScrollRemotoInterface = class$("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("ultimo", new java.lang.Class [] {});
			// verificaInitividade is resolved on Inatividade rather than on
			// ListaScrollRemotoInterface.
			$method_verificaInitividade_24 = (class$com$zenlafen$commom$inatividade$Inatividade != null ? class$com$zenlafen$commom$inatividade$Inatividade : (class$com$zenlafen$commom$inatividade$Inatividade = class$("com.zenlafen.commom.inatividade.Inatividade"))).getMethod("verificaInitividade", new java.lang.Class [] {});
		} catch (NoSuchMethodException e) {
			// A missing method becomes NoSuchMethodError, so class initialization fails and the
			// stub class cannot be used at all, rather than leaving a null Method to reach a later
			// invoke call.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	/**
	 * @param ref o(a) gerenciador(a) de refer?ncias remota.
	 */
	public ListaScrollRemotoImplNavegacaoLivre_Stub(java.rmi.server.RemoteRef ref) {
		// Stores the reference in RemoteStub's protected ref field, which every method below
		// invokes through.
		super(ref);
	}

	/**
	 * Sends a boxed index and an element. For add(3, x) the argument array is {Integer 3, x}, and
	 * the long passed to invoke is the hash that identifies this overload to the server.
	 */
	@Override
	public void add(int arg0, java.lang.Object arg1) throws java.rmi.RemoteException {
		try {
			ref.invoke(this, $method_add_0, new java.lang.Object [] {new Integer(arg0), arg1}, -7917740368934075498L);
			return;
		} catch (java.lang.RuntimeException e) {
			// Unchecked exceptions, whether raised locally or returned from the server, propagate
			// unchanged; this clause must come before the generic Exception clause.
			throw e;
		} catch (java.rmi.RemoteException e) {
			// RemoteException covers communication and server-side RMI failures and passes through
			// as declared.
			throw e;
		} catch (java.lang.Exception e) {
			// Any other checked exception cannot be declared by this method, so it is wrapped in
			// UnexpectedException, a RemoteException subclass, which keeps the throws clause
			// accurate.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	@Override
	public boolean add(java.lang.Object arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_add_1, new java.lang.Object [] {arg0}, 7632703886422736073L);
			// The server's boolean arrives as a Boolean and is unwrapped; a reply of any other
			// type raises ClassCastException, which the RuntimeException clause rethrows as is.
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Sends {Integer index, collection}; the collection is marshalled as an argument like any
	 * other object, so its contents must be marshallable for the call to succeed.
	 */
	@Override
	public boolean addAll(int arg0, java.util.Collection arg1) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_addAll_2, new java.lang.Object [] {new Integer(arg0), arg1}, 124696328729152289L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * One-argument addAll uses its own Method field and hash, so the server runs the unindexed
	 * overload.
	 */
	@Override
	public boolean addAll(java.util.Collection arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_addAll_3, new java.lang.Object [] {arg0}, 3758720003833848459L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Este m?todo foi gerado para dar suporte a um type literal.
	 *
	 * @return java.lang.Class
	 * @param className java.lang.String o(a) className.
	 */
	static java.lang.Class class$(java.lang.String className) {
		try {
			// Loads a class by binary name, for example java.lang.Object, or [Ljava.lang.Object;
			// for an Object array. A missing class becomes NoClassDefFoundError, an Error that the
			// static block's NoSuchMethodException handler does not catch.
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * With no arguments, null is passed in place of an argument array; the stub keeps no local
	 * list, so only the remote side changes.
	 */
	@Override
	public void clear() throws java.rmi.RemoteException {
		try {
			ref.invoke(this, $method_clear_4, null, -7475254351993695499L);
			return;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Sends the probe object alone and unwraps the boolean answer computed on the server.
	 */
	@Override
	public boolean contains(java.lang.Object arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_contains_5, new java.lang.Object [] {arg0}, 4308022705390780050L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Membership is checked for the whole collection in one round trip, not one call per element.
	 */
	@Override
	public boolean containsAll(java.util.Collection arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_containsAll_6, new java.lang.Object [] {arg0}, 241752281689676622L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Forwards finalization to the remote object; any failure propagates unwrapped.
	 */
	@Override
	public void finalize() throws java.lang.Throwable, java.rmi.RemoteException {
		// Because this overrides Object.finalize, the garbage collector may also run it when the
		// stub becomes unreachable, which would issue this same remote call.
		ref.invoke(this, $method_finalize_7, null, 618470277612093552L);
	}

	/**
	 * Takes no arguments, so its answer can depend only on state held on the remote side; the
	 * Boolean reply is unwrapped.
	 */
	@Override
	public boolean first() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_first_8, null, -3163577183480313198L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The index is boxed. The element is returned as received, since the cast to Object has no
	 * effect, so a null element reaches the caller as null.
	 */
	@Override
	public java.lang.Object get(int arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_get_9, new java.lang.Object [] {new Integer(arg0)}, 7395768615675187389L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The server's long arrives as a Long and is unwrapped with longValue.
	 */
	@Override
	public long getTempoInatividade() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_getTempoInatividade0, null, -8734966892787010734L);
			return ((java.lang.Long) $result).longValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Parameterless query answered remotely; consecutive cursor calls through one stub see each
	 * other's effects only through the server's state.
	 */
	@Override
	public boolean hasPrevious() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_hasPrevious_1, null, -1521194097982197388L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The method is called under the name hashNext, exactly as the interface and the static lookup
	 * spell it; renaming it here alone would break that lookup.
	 */
	@Override
	public boolean hashNext() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_hashNext_2, null, -1961330638438368704L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The int result arrives as an Integer and is unwrapped; whatever the server returns for an
	 * element it cannot find is passed through unchanged.
	 */
	@Override
	public int indexOf(java.lang.Object arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_indexOf_3, new java.lang.Object [] {arg0}, -5371621199454323230L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Parameterless boolean query; the reply is unwrapped like the other boolean calls.
	 */
	@Override
	public boolean isAfterLast() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_isAfterLast_4, null, 1910746783046267210L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Answered by its own remote call rather than derived from size, so it costs a separate round
	 * trip.
	 */
	@Override
	public boolean isEmpty() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_isEmpty_5, null, 9136275027625107786L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Same marshalling as indexOf, through its own Method field and hash.
	 */
	@Override
	public int lastIndexOf(java.lang.Object arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_lastIndexOf_6, new java.lang.Object [] {arg0}, 7237270392347580823L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Sends the boxed start index. The reply is whatever iterator object RMI unmarshals, cast to
	 * ListIterator; a reply of another type fails with ClassCastException.
	 */
	@Override
	public java.util.ListIterator listIterator(int arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_listIterator_7, new java.lang.Object [] {new Integer(arg0)},
						   -3766707076957039918L);
			return ((java.util.ListIterator) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Returns the server's element unchanged, with no local buffering of results.
	 */
	@Override
	public java.lang.Object next() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_next_8, null, 3295034085224809097L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Integer reply unwrapped to int.
	 */
	@Override
	public int nextIndex() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_nextIndex_9, null, -5456517652931246079L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The reply is cast to Persistivel, the declared return type.
	 */
	@Override
	public Persistivel populaObjeto() throws com.zenlafen.commom.exception.PersistenciaException, java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_populaObjeto_10, null, -4792348347067649338L);
			return ((com.zenlafen.commom.persistivel.Persistivel) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (com.zenlafen.commom.exception.PersistenciaException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Returns the server's element as received.
	 */
	@Override
	public java.lang.Object previous() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_previous_11, null, 3001819202230839960L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Integer reply unwrapped to int.
	 */
	@Override
	public int previousIndex() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_previousIndex_12, null, -3556475831299419326L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Boxes the index and calls through $method_remove_13, so remove(2) runs the positional
	 * overload with {Integer 2}; the removed element comes back as a plain Object.
	 */
	@Override
	public java.lang.Object remove(int arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_remove_13, new java.lang.Object [] {new Integer(arg0)}, 6500009879201568957L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Calls through $method_remove_14, the Object overload. Because the server selects by method
	 * hash, passing an Integer here still removes by value, not by position.
	 */
	@Override
	public boolean remove(java.lang.Object arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_remove_14, new java.lang.Object [] {arg0}, 3188159413022239372L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The collection is sent as one argument, and the Boolean reply is unwrapped.
	 */
	@Override
	public boolean removeAll(java.util.Collection arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_removeAll_15, new java.lang.Object [] {arg0}, 2702358819389066271L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Same marshalling as removeAll, through its own hash.
	 */
	@Override
	public boolean retainAll(java.util.Collection arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_retainAll_16, new java.lang.Object [] {arg0}, 5289584254983979341L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Sends {Integer index, element} and returns the Object the server replies with.
	 */
	@Override
	public java.lang.Object set(int arg0, java.lang.Object arg1) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_set_17, new java.lang.Object [] {new Integer(arg0), arg1}, -6886730246574049801L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The long is boxed into a Long to fit the argument array; setTempoInatividade(500L) sends
	 * {Long 500}.
	 */
	@Override
	public void setTempoInatividade(long arg0) throws java.rmi.RemoteException {
		try {
			ref.invoke(this, $method_setTempoInatividade_18, new java.lang.Object [] {new Long(arg0)},
					   -5127292642785573392L);
			return;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Integer reply unwrapped to int; every call asks the server, since no size is cached locally.
	 */
	@Override
	public int size() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_size_19, null, 4495240443643581991L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Both bounds are boxed in order, so subList(2, 5) sends {Integer 2, Integer 5}; the reply is
	 * cast to List.
	 */
	@Override
	public java.util.List subList(int arg0, int arg1) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_subList_20, new java.lang.Object [] {new Integer(arg0), new Integer(arg1)},
						   -4925234858159462964L);
			return ((java.util.List) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The reply is cast to Object[]; it is whatever array the server returned.
	 */
	@Override
	public java.lang.Object[] toArray() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_toArray_21, null, -7159527076931040073L);
			return ((java.lang.Object[]) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The supplied array is sent as the argument, but the stub writes nothing into it; the result
	 * is only the array returned by the server.
	 */
	@Override
	public java.lang.Object[] toArray(java.lang.Object[] arg0) throws java.rmi.RemoteException {
		try {
			java.lang.Object $result =
				ref.invoke(this, $method_toArray_22, new java.lang.Object [] {arg0}, -3156172227242813108L);
			return ((java.lang.Object[]) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Parameterless call whose Object reply is returned as received.
	 */
	@Override
	public java.lang.Object ultimo() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_ultimo_23, null, -7395943587680223923L);
			return ((java.lang.Object) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Resolved on Inatividade in the static block; the Boolean reply is unwrapped to a primitive
	 * boolean.
	 */
	@Override
	public boolean verificaInitividade() throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this, $method_verificaInitividade_24, null, -8162210346399899034L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
}
