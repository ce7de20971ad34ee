-- Apaga os registros de sincronização.
delete from acv_log_autm_exec;
