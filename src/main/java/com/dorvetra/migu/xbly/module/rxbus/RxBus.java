/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and toObservable gives
 * each subscriber only the posted objects of one class; nothing posted before a subscription is
 * replayed.
 */
package com.dorvetra.migu.xbly.module.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
	    private static volatile RxBus instance;  
	    private final Subject subject;
	    
	    public RxBus(){  
	        // The serialized wrapper lets post be called from several threads at once.
	        subject = new SerializedSubject<>(PublishSubject.create());
	    }  
	  
	    public static RxBus getInstance(){  
	        RxBus rxBus = instance;  
	        if(rxBus == null){  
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
	  
	    public <T> Observable<T> toObservable(Class<T> tClass){  
	         return subject.ofType(tClass);
	    }
}
