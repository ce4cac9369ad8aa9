package lib.so.linker;
