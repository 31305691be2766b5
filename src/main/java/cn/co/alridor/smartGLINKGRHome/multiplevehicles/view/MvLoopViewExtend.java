/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

class MvLoopViewExtend {}
