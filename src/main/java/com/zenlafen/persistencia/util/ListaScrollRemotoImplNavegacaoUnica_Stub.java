/*
 * Client-side Java RMI proxy for a remote scrollable list: each public method forwards its call
 * through the RemoteRef held by RemoteStub and hands the server's answer back to the caller. A
 * static initializer resolves, once per class load, one java.lang.reflect.Method per remote
 * operation, most from ListaScrollRemotoInterface, plus finalize from Finalizar and
 * verificaInitividade from Inatividade. Each method passes its Method, its arguments boxed into an
 * Object array (or null when there are none) and a long method hash to RemoteRef.invoke, then
 * casts or unboxes the Object result to its declared return type. Every method except finalize
 * uses the same exception handling: runtime exceptions, RemoteException and any declared checked
 * exception pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.zenlafen.persistencia.util;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Keeps no per-instance state of its own beyond the RemoteRef inherited from RemoteStub; the
 * Method table is static and shared by every instance, so many stubs pointing at different remote
 * lists cost one set of lookups.
 */
public final class ListaScrollRemotoImplNavegacaoUnica_Stub
                  extends RemoteStub
                  implements ListaScrollRemotoInterface, Remote
{
    /**
     * RemoteStub is serializable, so this value is checked when a stub is deserialized; a client
     * and server holding copies of this class with different values would fail to exchange the
     * stub.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * One reflective handle per remote operation, filled by the static block and passed to
     * RemoteRef.invoke so the reference knows which remote method to call; the numeric suffix
     * keeps overloaded names such as add0 and add1 apart.
     */
    private static Method add0;
    private static Method add1;
    private static Method addAll2;
    private static Method addAll3;
    private static Method clear4;
    private static Method contains5;
    private static Method containsAll6;
    /**
     * Resolved on Finalizar rather than on the list interface, so changing that type's finalize
     * signature breaks initialization of this stub.
     */
    private static Method finalize7;
    private static Method first8;
    private static Method get9;
    private static Method getTempoInatividade10;
    private static Method hasPrevious11;
    private static Method hashNext12;
    private static Method indexOf13;
    private static Method isAfterLast14;
    private static Method isEmpty15;
    private static Method lastIndexOf16;
    private static Method listIterator17;
    private static Method next18;
    private static Method nextIndex19;
    private static Method populaObjeto20;
    private static Method previous21;
    private static Method previousIndex22;
    private static Method remove23;
    private static Method remove24;
    private static Method removeAll25;
    private static Method retainAll26;
    private static Method set27;
    private static Method setTempoInatividade28;
    private static Method size29;
    private static Method subList30;
    private static Method toArray31;
    private static Method toArray32;
    private static Method ultimo33;
    /**
     * Resolved on Inatividade, like finalize7 on Finalizar, not on ListaScrollRemotoInterface.
     */
    private static Method verificaInitividade34;
    
    // Lazily resolved classes used to look up the remote methods
    static Class listaScrollRemotoInterfaceClass;
    static Class objectClass;
    static Class collectionClass;
    /**
     * Needed because finalize and verificaInitividade are looked up on this type and on
     * Inatividade instead of on the list interface.
     */
    static Class finalizarClass;
    /**
     * Holds Object[].class; it is loaded through its binary array name, which Class.forName
     * accepts for array types.
     */
    static Class objectArrayClass;    
    static Class inatividadeClass;    
    
    /**
     * Runs once when the class is initialized and fills every Method field before any instance can
     * use it; if any lookup fails, initialization stops, so no method here ever runs with a null
     * Method.
     */
    static
    {
        try
        {
            // Each lookup first checks the cached Class field and calls classForName only while it
            // is still null, so each Class is loaded by the first lookup needing it and reused by
            // the rest. Overloads are told apart by the parameter Class array, with Integer.TYPE
            // standing for primitive int, so add(int, Object) and add(Object) map to different
            // fields.
            add0 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("add", new Class[] {Integer.TYPE, (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            add1 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("add", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            addAll2 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("addAll", new Class[] {Integer.TYPE, (collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            addAll3 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("addAll", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            clear4 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("clear", new Class[] {});
            contains5 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("contains", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            containsAll6 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("containsAll", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            // getMethod finds public methods only, so this lookup succeeds only while Finalizar
            // exposes finalize as public.
            finalize7 = (finalizarClass != null ? finalizarClass : (finalizarClass = classForName("com.zenlafen.commom.Finalizar"))).getMethod("finalize", new Class[] {});
            first8 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("first", new Class[] {});
            get9 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("get", new Class[] {Integer.TYPE});
            getTempoInatividade10 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("getTempoInatividade", new Class[] {});
            hasPrevious11 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("hasPrevious", new Class[] {});
            hashNext12 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("hashNext", new Class[] {});
            indexOf13 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("indexOf", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            isAfterLast14 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("isAfterLast", new Class[] {});
            isEmpty15 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("isEmpty", new Class[] {});
            lastIndexOf16 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("lastIndexOf", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            listIterator17 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("listIterator", new Class[] {Integer.TYPE});
            next18 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("next", new Class[] {});
            nextIndex19 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("nextIndex", new Class[] {});
            populaObjeto20 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("populaObjeto", new Class[] {});
            previous21 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("previous", new Class[] {});
            previousIndex22 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("previousIndex", new Class[] {});
            remove23 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("remove", new Class[] {Integer.TYPE});
            remove24 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("remove", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            removeAll25 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("removeAll", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            retainAll26 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("retainAll", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            set27 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("set", new Class[] {Integer.TYPE, (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            setTempoInatividade28 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("setTempoInatividade", new Class[] {Long.TYPE});
            size29 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("size", new Class[] {});
            subList30 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("subList", new Class[] {Integer.TYPE, Integer.TYPE});
            toArray31 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("toArray", new Class[] {});
            // The Object[] parameter type is what separates this toArray overload from the
            // no-argument one resolved just above.
            toArray32 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("toArray", new Class[] {(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")))});
            ultimo33 = (listaScrollRemotoInterfaceClass != null ? listaScrollRemotoInterfaceClass : (listaScrollRemotoInterfaceClass = classForName("com.zenlafen.persistencia.util.ListaScrollRemotoInterface"))).getMethod("ultimo", new Class[] {});
            // verificaInitividade is looked up on Inatividade, using the same cache-or-load
            // pattern with inatividadeClass.
            verificaInitividade34 = (inatividadeClass != null ? inatividadeClass : (inatividadeClass = classForName("com.zenlafen.commom.inatividade.Inatividade"))).getMethod("verificaInitividade", new Class[] {});
        }
        catch (NoSuchMethodException noSuchMethodException)
        {
            
            // NoSuchMethodException is checked and cannot leave a static initializer, so it
            // becomes NoSuchMethodError; being an Error it propagates as is rather than inside
            // ExceptionInInitializerError, and later attempts to use the class fail with
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }        
    }
    
    /**
     * The RemoteRef passed in is kept by the superclass in the ref field that every method below
     * calls through; with a null ref each call fails with NullPointerException, which the
     * RuntimeException clauses rethrow.
     */
    public ListaScrollRemotoImplNavegacaoUnica_Stub(RemoteRef ref)
    {
        super(ref);
    }
    
    /**
     * Inserts at index on the server; index is boxed into an Integer because invoke takes an
     * Object array, and object must be serializable or a remote object for RMI to marshal it,
     * otherwise the call fails with a RemoteException subclass.
     */
    public void add(int index, Object object)
    throws RemoteException
    {
        try
        {
            // The result of invoke is ignored because the remote add returns void; the long
            // literal is the method hash argument of RemoteRef.invoke, and it must match the value
            // the server computes for this signature or the server cannot find the method.
            this.ref.invoke(this, add0, new Object[] {new Integer(index), object}, -7917740368934075498L);
        }
        catch(RuntimeException runtimeException)
        {
            // RuntimeException is caught before the generic Exception clause so it is never
            // wrapped and reaches the caller with its original type.
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            // RemoteException covers transport and marshalling failures; it is declared, so it is
            // rethrown as is.
            throw remoteException;
        }
        catch(Exception exception)
        {
            // A checked exception the interface does not declare is wrapped in
            // UnexpectedException, which is itself a RemoteException and therefore fits the throws
            // clause.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Single-argument add, bound to add1; the server's boolean result is returned to the caller.
     */
    public boolean add(Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, add1, new Object[] {object}, 7632703886422736073L);
            
            // The boolean arrives boxed as a Boolean; a null or non-Boolean result would raise
            // NullPointerException or ClassCastException inside the try, and the RuntimeException
            // clause rethrows it unchanged.
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Arguments are packed in declaration order, boxed index then collection, matching the
     * parameter array used to resolve addAll2.
     */
    public boolean addAll(int index, Collection collection)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, addAll2, new Object[] {new Integer(index), collection}, 124696328729152289L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Same call shape as the indexed form but bound to addAll3, the overload without an index,
     * with a one-element argument array.
     */
    public boolean addAll(Collection collection)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, addAll3, new Object[] {collection}, 3758720003833848459L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the helper can sit
     * inside the static block's expressions, whose only catch is for NoSuchMethodException. The
     * one-argument Class.forName uses this stub's own class loader, so every named class must be
     * visible to it.
     */
    static Class classForName(String string)
    {
        try
        {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException)
        {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }        
    }
    
    /**
     * Passes null instead of an empty array as the argument list, the same convention every
     * no-argument method in this class follows.
     */
    public void clear()
    throws RemoteException
    {
        try
        {
            this.ref.invoke(this, clear4, null, -7475254351993695499L);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The membership test runs on the server; the Boolean result is unboxed exactly as in
     * add(Object).
     */
    public boolean contains(Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, contains5, new Object[] {object}, 4308022705390780050L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Whole-collection membership test bound to containsAll6; the collection is marshalled as one
     * argument.
     */
    public boolean containsAll(Collection collection)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, containsAll6, new Object[] {collection}, 241752281689676622L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Has no try block: it declares Throwable, so whatever invoke throws, checked or not, reaches
     * the caller without wrapping. Because it overrides Object.finalize, the JVM may also call it
     * when the stub is garbage-collected, which then sends this remote call.
     */
    public void finalize()
    throws Throwable, RemoteException
    {
        // Uses finalize7, resolved on Finalizar; any result from invoke is discarded.
        this.ref.invoke(this, finalize7, null, 618470277612093552L);
    }    
    
    /**
     * Asks the server to move to the first position and returns its boolean answer.
     */
    public boolean first()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, first8, null, -3163577183480313198L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The element is returned exactly as received, with no cast, so null or any type the server
     * sends reaches the caller as is.
     */
    public Object get(int index)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, get9, new Object[] {new Integer(index)}, 7395768615675187389L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The remote long comes back boxed as a Long and is unboxed here; a null result would end in
     * NullPointerException.
     */
    public long getTempoInatividade()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, getTempoInatividade10, null, -8734966892787010734L);
            
            return ((Long)object).longValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Reports the server's answer for whether a previous element exists; each call is a full round
     * trip.
     */
    public boolean hasPrevious()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, hasPrevious11, null, -1521194097982197388L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Forwards to the remote method of the same name, resolved as hashNext12, and unboxes its
     * Boolean.
     */
    public boolean hashNext()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, hashNext12, null, -1961330638438368704L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The int comes back boxed as an Integer and is unboxed here, so the server's value, including
     * a negative one, is returned unchanged.
     */
    public int indexOf(Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, indexOf13, new Object[] {object}, -5371621199454323230L);
            
            return ((Integer)result).intValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Returns the server's flag for whether the position has passed the last element.
     */
    public boolean isAfterLast()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, isAfterLast14, null, 1910746783046267210L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Emptiness is decided on the server, so two calls may differ if another client changed the
     * list in between.
     */
    public boolean isEmpty()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, isEmpty15, null, 9136275027625107786L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Same boxing and unboxing as indexOf but bound to lastIndexOf16.
     */
    public int lastIndexOf(Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, lastIndexOf16, new Object[] {object}, 7237270392347580823L);
            
            return ((Integer)result).intValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The returned object is cast to ListIterator; if the server sends anything else the cast
     * throws ClassCastException, which is rethrown as a runtime exception.
     */
    public ListIterator listIterator(int index)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, listIterator17, new Object[] {new Integer(index)}, -3766707076957039918L);
            
            return ((ListIterator)result);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Each call is a separate network round trip, so reading n elements this way costs n remote
     * calls; the element is returned uncast.
     */
    public Object next()
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, next18, null, 3295034085224809097L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The Integer result is unboxed; nothing is cached locally, so the index always reflects the
     * server's current position.
     */
    public int nextIndex()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, nextIndex19, null, -5456517652931246079L);
            
            return ((Integer)object).intValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The only method with a second declared checked exception besides Throwable-declaring
     * finalize: PersistenciaException gets its own catch before the generic Exception clause so it
     * reaches the caller unwrapped instead of becoming UnexpectedException.
     */
    public Persistivel populaObjeto()
    throws PersistenciaException, RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, populaObjeto20, null, -4792348347067649338L);
            
            // The server's object is cast to Persistivel; a different type raises
            // ClassCastException, and null passes through.
            return ((Persistivel)object);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(PersistenciaException persistenciaException)
        {
            throw persistenciaException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Mirrors next in the other direction, one round trip per call, returning the element uncast.
     */
    public Object previous()
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, previous21, null, 3001819202230839960L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Unboxes the server's Integer; the value is not checked or adjusted on this side.
     */
    public int previousIndex()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, previousIndex22, null, -3556475831299419326L);
            
            return ((Integer)object).intValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Bound to remove23, the int overload: Java picks it for a primitive argument, so remove(2)
     * removes the element at index 2, while remove(Integer.valueOf(2)) selects remove(Object) and
     * removes an element equal to 2.
     */
    public Object remove(int index)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, remove23, new Object[] {new Integer(index)}, 6500009879201568957L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Object overload bound to remove24; returns whether the server removed a matching element.
     */
    public boolean remove(Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, remove24, new Object[] {object}, 3188159413022239372L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Bulk removal on the server; the Boolean result tells whether the remote list changed.
     */
    public boolean removeAll(Collection collection)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, removeAll25, new Object[] {collection}, 2702358819389066271L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Keeps on the server only elements found in collection; the Boolean result is unboxed as in
     * removeAll.
     */
    public boolean retainAll(Collection collection)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, retainAll26, new Object[] {collection}, 5289584254983979341L);
            
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Packs the boxed index and the new element in that order and returns, uncast, the value the
     * server reports.
     */
    public Object set(int index, Object object)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, set27, new Object[] {new Integer(index), object}, -6886730246574049801L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The primitive long is boxed into a Long, matching the Long.TYPE parameter used to resolve
     * setTempoInatividade28; a mismatch there would have failed class initialization.
     */
    public void setTempoInatividade(long tempo)
    throws RemoteException
    {
        try
        {
            this.ref.invoke(this, setTempoInatividade28, new Object[] {new Long(tempo)}, -5127292642785573392L);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Size comes from the server on each call and is unboxed from an Integer.
     */
    public int size()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, size29, null, 4495240443643581991L);
            
            return ((Integer)object).intValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Both bounds are boxed in order fromIndex then toIndex, matching the two Integer.TYPE
     * parameters of subList30; the result is cast to List.
     */
    public List subList(int fromIndex, int toIndex)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, subList30, new Object[] {new Integer(fromIndex), new Integer(toIndex)}, -4925234858159462964L);
            
            return ((List)result);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * The array the server returns is cast to Object[]; a null result stays null.
     */
    public Object[] toArray()
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, toArray31, null, -7159527076931040073L);
            
            return ((Object[])result);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Bound to toArray32, which was resolved with Object[].class, so it does not collide with the
     * no-argument toArray.
     */
    public Object[] toArray(Object[] array)
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, toArray32, new Object[] {array}, -3156172227242813108L);
            
            return ((Object[])result);
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Returns the server's result uncast, like get and next, so null and any element type pass
     * through.
     */
    public Object ultimo()
    throws RemoteException
    {
        try
        {
            Object result=this.ref.invoke(this, ultimo33, null, -7395943587680223923L);
            
            return result;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
    
    /**
     * Resolved on Inatividade rather than on the list interface; the server's Boolean is unboxed
     * and returned.
     */
    public boolean verificaInitividade()
    throws RemoteException
    {
        try
        {
            Object object=this.ref.invoke(this, verificaInitividade34, null, -8162210346399899034L);
            
            return ((Boolean)object).booleanValue();
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }    
}
