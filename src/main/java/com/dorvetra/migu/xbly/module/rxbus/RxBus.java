package com.dorvetra.migu.xbly.module.rxbus;

import g.bm;
import g.k.e_2;
import g.k.g_2;
import g.k.i;

/**
 * Process-wide event bus. Everything posted goes to subscribers of the matching type.
 */
public class RxBus {
	    /**
	     * volatile so the double-checked creation below publishes a fully built instance to other
	     * threads.
	     */
	    private static volatile RxBus instance;  
	    private final i subject;
	    
	    public RxBus(){  
	        subject = new g_2<>(e_2.a());
	    }  
	  
	    public static RxBus getInstance(){  
	        RxBus rxBus = instance;  
	        if(instance == null){  
	            synchronized (RxBus.class) {  
	                rxBus = instance;  
	                if(instance == null){  
	                    rxBus = new RxBus();  
	                    instance = rxBus;  
	                }  
	            }  
	        }  
	        return  rxBus;  
	    }  

	    public void post(Object o){  
	        subject.onNext(o);
	    }  
	  
	    /**
	     * Subscribers get only the posted objects of tClass.
	     */
	    public <T> bm<T> toObservable(Class<T> tClass){  
	         return subject.b(tClass);
	    }
}
