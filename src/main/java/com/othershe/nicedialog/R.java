package com.othershe.nicedialog;

/**
 * Auto-generated file. Do not modify.
 */
public final class R {
    
    private R() {
        
    }
    
    public static final class anim {
    
        private anim() {
            
        }
        
        public static int enter_anim = 0x7f01001c;
        
        public static int exit_anim = 0x7f01001d;
    }
    
    public static final class string {
    
        private string() {
            
        }
        
        public static int app_name = 0x7f0e001d;
    }
    
    public static final class style {
    
        private style() {
            
        }
        
        public static int DefaultAnimation = 0x7f0f00dc;
        
        public static int NiceDialog = 0x7f0f00e8;
    }
}
